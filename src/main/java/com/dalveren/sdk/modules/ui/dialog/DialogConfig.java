package com.dalveren.sdk.modules.ui.dialog;

/** What a confirm dialog of the SDK shows: its text and the labels of its two buttons. */
public final class DialogConfig {
    public final String content;
    public final String confirmText;
    public final String cancelText;

    private DialogConfig(Builder builder) {
        content = builder.content;
        confirmText = builder.confirmText;
        cancelText = builder.cancelText;
    }

    public static final class Builder {
        private String content;
        private String confirmText;
        private String cancelText;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DialogConfig build() {
            return new DialogConfig(this);
        }
    }
}
