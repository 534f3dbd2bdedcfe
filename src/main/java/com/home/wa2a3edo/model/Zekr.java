/*
 * Plain data holder for one zekr. It is Serializable so that it can travel inside a ZekrGroup
 * placed in an Intent extra.
 */
package com.home.wa2a3edo.model;

import java.io.Serializable;

/**
 * One remembrance of a group: its text and how many times it is repeated.
 */
public class Zekr implements Serializable {

    private long id;
    private String contents;
    private int count;

    /**
     * The no-argument constructor leaves id and count at 0 and contents null.
     */
    public Zekr() {
    }

    public Zekr(long id, String contents, int count) {
        this.id = id;
        this.contents = contents;
        this.count = count;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
