/*
 * Contract for showing a custom toast with a given duration and style, or a long one.
 */
package app.net;

public interface ToastDisplay {
    public void showCustomToast(final int data_len, final String toast, final int dur, final int style);
    public void showCustomLongToast(final int data_len, final String toast);
}
