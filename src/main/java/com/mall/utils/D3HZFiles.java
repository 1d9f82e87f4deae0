/*
 * Prepares the panorama page in the app's files directory and returns the path of its index.html.
 * If the page is missing, openVR first copies the assets H5 folder there and calls itself again.
 * Once index.html exists, it rebuilds pano.xml from the assets template with the scene's six face
 * images.
 */
package com.mall.utils;

import android.content.Context;

import com.mall.model.Image3DHZSceneEntity;

import java.io.IOException;

public class D3HZFiles {
    /**
     * Reset from the context on each openVR call, like the static paths below, which are shared by
     * all instances.
     */
    private String pathStr = "/data/user/0/com.mall.ai/files/VR2";

    public static String AssecsTextPath = "H5/pano.xml";
    public static String filePath = "/data/user/0/com.mall.ai/files/VR2/index.html";
    public static String fileTextPath = "/data/user/0/com.mall.ai/files/VR2/pano.xml";

    public D3HZFiles() {
    }

    //如应用文件中没有则先从assets复制，再用场景图片替换生成pano.xml
    public String openVR(Context context, Image3DHZSceneEntity.DataBean.RowsBean vrEntity) throws IOException {
        // 应用私有目录（原先写死为 /data/user/0/com.mall.ai/files，只对主用户成立）
        pathStr = context.getFilesDir() + "/VR2";
        filePath = pathStr + "/index.html";
        fileTextPath = pathStr + "/pano.xml";
        if (FileUtil.fileIsExists(filePath)) {
            FileUtil.deleteSingleFile(fileTextPath);
            String text = FileUtil.getAssetsContent(AssecsTextPath, context);
            // Only each placeholder's first occurrence is replaced. replaceFirst reads the
            // placeholder as a regex, and treats '$' or '\' in a replacement value as special.
            text = text.replaceFirst("qbb_front", vrEntity.getFront());
            text = text.replaceFirst("qbb_right", vrEntity.getRight());
            text = text.replaceFirst("qbb_back", vrEntity.getBehind());
            text = text.replaceFirst("qbb_left", vrEntity.getLeft());
            text = text.replaceFirst("qbb_top", vrEntity.getTop());
            text = text.replaceFirst("qbb_bottom", vrEntity.getBottom());
            FileUtil.autoReplace(text, fileTextPath);
            return filePath;
        } else {
            FileUtil.copyAssetsFiles(context, "H5", pathStr);
            openVR(context, vrEntity);
            return filePath;
        }
    }
}
