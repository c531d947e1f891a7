// Stand-in for the share service's controller: content per platform, a panel, then Android's share sheet.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

    private final Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<>();

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    /** Replaces the content of the platform it targets. */
    public void setShareMedia(BaseShareContent content) {
        contents.put(content.getTargetPlatform(), content);
    }

    /** Lists the offered platforms; the picked one's content goes to Android's share sheet. */
    public void openShare(final Activity activity, boolean forceLogin) {
        final List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).label;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA p = platforms.get(which);
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
                        BaseShareContent c = contents.get(p);
                        // A platform without content of its own shares an empty message.
                        if (c != null) {
                            send.putExtra(Intent.EXTRA_SUBJECT, c.getTitle());
                            send.putExtra(Intent.EXTRA_TEXT, (c.getShareContent() == null ? "" : c.getShareContent() + "\n") + c.getTargetUrl());
                        }
                        activity.startActivity(Intent.createChooser(send, p.label));
                    }
                })
                .show();
    }
}
