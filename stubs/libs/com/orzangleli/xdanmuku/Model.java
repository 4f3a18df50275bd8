/*
 * Stand-in for XDanmuku (not served): com.orzangleli.xdanmuku.Model, the base of one danmu
 * (bullet comment). Its type picks which kind of view the XAdapter makes for it; subclasses carry
 * the content.
 */
package com.orzangleli.xdanmuku;

public class Model {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
