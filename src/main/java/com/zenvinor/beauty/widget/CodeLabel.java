/*
 * A plain pair of a numeric code and its display text, both public and mutable.
 */
package com.zenvinor.beauty.widget;

public class CodeLabel {
    public CodeLabel() {
    }
    public CodeLabel(int code, String text) {
        this.code = code;
        this.text = text;
    }
    public int code;
    public String text;
}
