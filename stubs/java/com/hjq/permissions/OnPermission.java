// Stand-in for XXPermissions' OnPermission (com.hjq.permissions): result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Called with the granted permissions; all is true when every requested one is granted. */
    void hasPermission(List<String> granted, boolean all);

    /** Called with the denied permissions; never is true when the user denied them for good. */
    void noPermission(List<String> denied, boolean never);
}
