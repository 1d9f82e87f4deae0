// Stand-in for UpdateAppUtils' UiConfig (package model): the look of the update dialog. The stand-in
// always shows a plain AlertDialog, so the ui type is accepted without effect.
package model;

public class UiConfig {

    public void setUiType(String uiType) {
    }
}
