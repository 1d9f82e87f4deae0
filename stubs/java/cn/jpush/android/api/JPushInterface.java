// Stand-in for JPush's JPushInterface (cn.jpush.android.api): the remote push service is not
// available here, so setting tags only logs that nothing was sent.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i("JPushInterface", "推送服务不可用，标签未设置（序号 " + sequence + "）：" + tags);
    }
}
