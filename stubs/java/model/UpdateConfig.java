// Stand-in for UpdateAppUtils' UpdateConfig (package model): how an update is offered. Only force is
// used: a forced update dialog has no cancel button and cannot be dismissed. The wifi check, md5 check
// and notification icon concern downloading, which the stand-in does not do.
package model;

public class UpdateConfig {

    private boolean force;

    public void setCheckWifi(boolean checkWifi) {
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setNotifyImgRes(int notifyImgRes) {
    }
}
