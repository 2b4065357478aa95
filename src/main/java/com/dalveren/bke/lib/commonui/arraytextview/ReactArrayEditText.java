package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;

/**
 * The ArrayEditText that the GAArrayEditText view manager gives to RN: it stages the input type
 * from the props, and JS can focus, blur and clear it.
 */
public class ReactArrayEditText extends ArrayEditText {
    private int stagedInputType;
    private Boolean blurOnSubmit;

    public ReactArrayEditText(Context context) {
        super(context);
        stagedInputType = getInputType();
    }

    public int getStagedInputType() {
        return stagedInputType;
    }

    public void setStagedInputType(int stagedInputType) {
        this.stagedInputType = stagedInputType;
        setInputType(stagedInputType);
    }

    @Override
    public void setInputType(int inputType) {
        super.setInputType(inputType);
        stagedInputType = inputType;
    }

    /** True unless JS set it to false. */
    public boolean getBlurOnSubmit() {
        return blurOnSubmit == null || blurOnSubmit;
    }

    public void setBlurOnSubmit(Boolean blurOnSubmit) {
        this.blurOnSubmit = blurOnSubmit;
    }

    public void requestFocusFromJs() {
        requestFocus();
    }

    public void clearFocusFromJs() {
        clearFocus();
    }

    public void clearTextInput() {
        setEncryptedText("");
    }
}
