/*
 * Backs an editable list of zekr rows, each with a contents field, a repeat-count field and a
 * remove control. Edits flow from the text fields straight into the list passed to the
 * constructor, at the row's current adapter position, so the caller reads the edited Zekr objects
 * from that same list. Removals delete from that list too and notify the RecyclerView.
 */
package com.home.wa2a3edo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.model.Zekr;

import java.util.List;

public class NewZekrAdapter extends RecyclerView.Adapter<NewZekrAdapter.MyViewHolder> {

    /**
     * Shared with the caller: text edits and removals change this list in place.
     */
    private List<Zekr> list;
    private Context ctxt;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private EditText zekrContent ;
        private EditText zekrCounter ;
        private TextView removeBtn ;
        public MyViewHolder(View view) {
            super(view);
            zekrContent = view.findViewById(R.id.zkrCntnts);
            zekrCounter = view.findViewById(R.id.zkrCnt);
            removeBtn = view.findViewById(R.id.rmvBtn);

        }

        public void bind(Zekr zekr){
            // Focuses the contents field of the last row, so a row appended at the end is ready
            // for typing when it is bound.
            if(getAdapterPosition() == list.size() -1){
                zekrContent.requestFocus();
            }
            zekrContent.setText(zekr.getContents());
            // The watcher looks up the row by getAdapterPosition at edit time rather than keeping
            // the bound Zekr, so it writes into whatever item now sits at that position.
            zekrContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                   String contents = editable.toString();
                    list.get(getAdapterPosition()).setContents(contents);
                }
            });

            zekrCounter.setText(String.valueOf(zekr.getCount()));
            zekrCounter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String count = editable.toString();
                    // A cleared count field is skipped and the previous count stays; any other
                    // text goes to Integer.parseInt, which accepts only a decimal integer string.
                    if(AppUtil.isBlankOrNull(count)){
                        return;
                    }
                    list.get(getAdapterPosition()).setCount(Integer.parseInt(count));
                }
            });

            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read once: after notifyItemRemoved the holder has none, as
                    // it has on a second tap while the removed row is still leaving.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    list.remove(position);
                    notifyItemRemoved(position);
                    // Rebinding the rows from the removed position onward refreshes the holders
                    // below it, whose positions have each shifted down by one.
                    notifyItemRangeChanged(position, list.size());
                }
            });





        }
    }

    /**
     * The list is stored as given, and edits made through the rows change the caller's own list.
     */
    public NewZekrAdapter(Context ctxt, List<Zekr> list){
        this.ctxt =ctxt;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zekr_new_row, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
