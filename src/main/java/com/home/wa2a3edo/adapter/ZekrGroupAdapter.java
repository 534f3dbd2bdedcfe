/*
 * Shows each zekr group as a card with its title, an alarm icon, a time-and-days summary and an
 * overflow menu. Whether a group has an alarm is decided at bind time by asking PendingIntent for
 * an existing broadcast keyed by the group id, the same key ZekrGroupSettingsActivity uses to set
 * or cancel it. Tapping the icon either opens that activity to schedule the alarm or cancels the
 * alarm and rebinds every row. Title and card taps and context menus go to listeners the caller
 * supplies, and popup menu picks go to the hosting ZekrGroupActivity.
 */
package com.home.wa2a3edo.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.activity.ZekrGroupSettingsActivity;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.model.ZekrGroup;
import com.home.wa2a3edo.receiver.AlarmReceiver;

import java.util.Calendar;
import java.util.List;

public class ZekrGroupAdapter extends RecyclerView.Adapter<ZekrGroupAdapter.MyViewHolder> {

    private List<ZekrGroup> list;
    /**
     * Used for services, resources and starting activities; the popup handler casts it to
     * ZekrGroupActivity, so it must be that activity.
     */
    private Context ctxt;
    private final OnClickListener itemOnClickListener;
    private final OnCreateContextMenuListener contextMenuOnCreateListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView dots;
        private ImageView alarmView;
        private RelativeLayout cvOuterFrame;
        private TextView daysTxt;
        private CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            dots = view.findViewById(R.id.dots);
            alarmView = view.findViewById(R.id.alarmView);
            cvOuterFrame = view.findViewById(R.id.cvOuterFrame);
            daysTxt = view.findViewById(R.id.daysTxt);
            cardView = view.findViewById(R.id.card_view);
        }

        /**
         * Everything shown here, including the alarm state, is computed fresh on each bind, so
         * notifyDataSetChanged is enough to make the rows reflect a changed alarm or changed
         * preferences.
         */
        public void bind(final ZekrGroup zekrGroup, final OnClickListener recyclerItemOnClickListener, final OnCreateContextMenuListener createContextMenuListener) {

            final AlarmManager am = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
            // Built like the intent ZekrGroupSettingsActivity schedules; only its component and
            // the request code matter for finding that PendingIntent, not the extras.
            final Intent alarmIntent = new Intent(ctxt, AlarmReceiver.class);

            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.Keys.ZEKR_GROUP_ID, String.valueOf(zekrGroup.getId()));
            alarmIntent.putExtras(bundle);

            cardView.setCardBackgroundColor(PreferencesManager.getInstance(ctxt).getCardColor());
            name.setText(zekrGroup.getTitle());
            name.setTextColor(PreferencesManager.getInstance(ctxt).getGroupsFontColor());
            // Loaded from the app's assets on every bind; createFromAsset throws if the font file
            // is absent.
            Typeface customFont = Typeface.createFromAsset(ctxt.getAssets(), "fonts/AGA-Granada-V2.ttf");
            name.setTypeface(customFont);

            // FLAG_NO_CREATE returns an existing matching PendingIntent or null and never creates
            // one, so this only reports whether an alarm is currently registered for this group
            // id.
            final boolean alarmScheduled = PendingIntent.getBroadcast(ctxt, (int) zekrGroup.getId(), alarmIntent, PendingIntent.FLAG_NO_CREATE) != null;
            alarmView.setBackground(ctxt.getResources().getDrawable(alarmScheduled ? R.drawable.ic_alarm_on : R.drawable.ic_alarm_off));
            alarmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // alarmScheduled is the value captured at bind time, so a tap acts on the
                    // state the icon was drawn for.
                    if (!alarmScheduled) {
                        Intent intent = new Intent(ctxt, ZekrGroupSettingsActivity.class);
                        // The settings activity reads this Serializable group back in its
                        // onCreate.
                        intent.putExtra(AppConstants.Keys.ZEKR_GROUP, zekrGroup);
                        ctxt.startActivity(intent);
                    } else {

                        PendingIntent pending = PendingIntent.getBroadcast(ctxt, (int) zekrGroup.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        am.cancel(pending);
                        // Cancelling the PendingIntent, and not only the alarm, is what makes the
                        // FLAG_NO_CREATE check return null on the next bind.
                        pending.cancel();

                        Toast.makeText(ctxt.getApplicationContext(), ctxt.getResources().getString(R.string.zkr_reminder_stoped), Toast.LENGTH_SHORT).show();
                        // Rebinds every row, so this card's icon and text switch to the alarm-off
                        // state.
                        notifyDataSetChanged();
                    }
                }
            });


            // A popup is built for each bind and anchored to the dots icon; it is shown only when
            // that icon is tapped.
            final PopupMenu popup = new PopupMenu(ctxt, dots);
            popup.getMenuInflater().inflate(R.menu.context_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // Menu choices go to the hosting activity together with the group they apply
                    // to; the activity's return value says whether the item was handled.
                    return ((ZekrGroupActivity) ctxt).onMenuItemSelected(item, zekrGroup);
                }
            });


            dots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.show();
                }
            });

            // The title and the whole card send the same item click, with this row's group, to the
            // caller's listener.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerItemOnClickListener.onItemClick(zekrGroup);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemOnClickListener.onItemClick(zekrGroup);
                }
            });

            itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                    createContextMenuListener.onCreateContextMenuListener(contextMenu, view, contextMenuInfo, zekrGroup);
                }
            });

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(zekrGroup.getReminderAt());
            // Shows the stored time in 24-hour form, minutes in two digits, followed by the day
            // summary, or the alarm-off text.
            daysTxt.setText(alarmScheduled ? AppUtil.formatDate(calendar.getTime(), "H:mm") + " - " + getDays(zekrGroup, alarmScheduled) : ctxt.getString(R.string.zkr_alrm_alarm_off_msg));
            // The text color follows the same alarm state as the text: the alarmOn color when
            // scheduled, otherwise the default color.
            daysTxt.setTextColor(alarmScheduled ? ctxt.getResources().getColor(R.color.alarmOn) : ctxt.getResources().getColor(R.color.colorDefault));
        }

        /**
         * Returns the once text for an empty day list when the alarm is set (an empty string if it
         * is not), the every-day text for seven days, and otherwise the short names of the chosen
         * days.
         */
        private String getDays(ZekrGroup zekrGroup, boolean alarmSet) {
            List<Integer> scheduledDays = zekrGroup.getScheduledDays();

            if (AppUtil.isEmptyOrNull(scheduledDays)) {
                return alarmSet ? ctxt.getString(R.string.zkr_alrm_rpt_once) : "";
            } else if (scheduledDays.size() == 7) {
                return ctxt.getString(R.string.zkr_alrm_rpt_evrydy);
            } else {
                // Names are appended in a fixed Sunday-to-Saturday order whatever order the list
                // holds: a list of FRIDAY and SUNDAY yields the Sunday name, then the Friday name.
                StringBuilder builder = new StringBuilder();
                if (scheduledDays.indexOf(Calendar.SUNDAY) != -1) {
                    builder.append(ctxt.getResources().getString(R.string.zkr_aalrm_dy_sun)).append(" ");
                }
                if (scheduledDays.indexOf(Calendar.MONDAY) != -1) {
                    builder.append(ctxt.getResources().getString(R.string.zkr_aalrm_dy_mon)).append(" ");
                }
                if (scheduledDays.indexOf(Calendar.TUESDAY) != -1) {
                    builder.append(ctxt.getResources().getString(R.string.zkr_aalrm_dy_tue)).append(" ");
                }
                if (scheduledDays.indexOf(Calendar.WEDNESDAY) != -1) {
                    builder.append(ctxt.getResources().getString(R.string.zkr_aalrm_dy_wed)).append(" ");
                }
                if (scheduledDays.indexOf(Calendar.THURSDAY) != -1) {
                    builder.append(ctxt.getResources().getString(R.string.zkr_aalrm_dy_thu)).append(" ");
                }
                if (scheduledDays.indexOf(Calendar.FRIDAY) != -1) {
                    builder.append(ctxt.getResources().getString(R.string.zkr_aalrm_dy_fri)).append(" ");
                }
                if (scheduledDays.indexOf(Calendar.SATURDAY) != -1) {
                    builder.append(ctxt.getResources().getString(R.string.zkr_aalrm_dy_sat)).append(" ");
                }

                // Each name was followed by one space, so dropping the last character removes only
                // the trailing space.
                return builder.substring(0, builder.length() - 1);
            }
        }


    }

    /**
     * The two listeners are kept for the adapter's lifetime and handed to every holder on bind.
     */
    public ZekrGroupAdapter(Context ctxt, List<ZekrGroup> list, OnClickListener itemOnClickListener, OnCreateContextMenuListener contextMenuOnCreateListener){
        this.ctxt =ctxt;
        this.list = list;
        this.itemOnClickListener = itemOnClickListener;
        this.contextMenuOnCreateListener = contextMenuOnCreateListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zekr_group_row, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(list.get(position), itemOnClickListener, contextMenuOnCreateListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the group behind a tapped card or title.
     */
    public interface OnClickListener {
        void onItemClick(ZekrGroup zekrGroup);
    }

    /**
     * Lets the caller fill a row's long-press context menu, knowing which group the row shows.
     */
    public interface OnCreateContextMenuListener {
        void onCreateContextMenuListener(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo, ZekrGroup zekrGroup);
    }

}
