// Stand-in for UpdateAppUtils' OnBtnClickListener (package listener): click callback of an update
// dialog button. Returning true keeps the dialog open; false lets it close.
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
