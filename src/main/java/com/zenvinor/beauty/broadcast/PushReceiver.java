/*
 * Handles broadcasts from a push service, chosen by the integer "action" extra. For a push
 * message, it splits the byte payload on colons into tokens and picks a target screen from the
 * first token. It then builds a notification whose tap opens that screen with extras from the
 * later tokens, and posts it. For a registration, it stores the client id in a static field of
 * MainHolderActivity and under "cid" in the "data" shared preferences.
 */
package com.zenvinor.beauty.broadcast;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.zenvinor.beauty.BannerActivity;
import com.zenvinor.beauty.CenterMyZiXunChatActivity;
import com.zenvinor.beauty.HuiProdcutDetailActivity;
import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;

import java.util.StringTokenizer;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Used both as the notification id and as the PendingIntent request code. It goes up after
     * each notify, so within one receiver instance each notification gets its own id and its own
     * PendingIntent.
     */
    private int notificationId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("aaaa",""+bundle.getInt("action"));
        // Any action value other than the two below is ignored.
        switch (bundle.getInt("action")) {
            case 10001: // push消息
                // A malformed payload throws a RuntimeException that is caught here, so no
                // notification is posted. Examples are too few tokens for the type, or a
                // non-numeric page.
                try {
                    showNotification(context, parsePayload(bundle));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;

            case 10002: // 注册
                String clientId = bundle.getString("clientid");
                // The client id is kept both in a static field for the running process and in
                // preferences, so it survives a restart.
                MainHolderActivity.currentTag = clientId;
                SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("cid", clientId);
                // commit writes the preference to disk before returning.
                editor.commit();
                break;
        }
    }

    /**
     * Decodes the payload with the default charset and splits it on ':'. StringTokenizer drops
     * empty fields, so "topic:12:3:Hello" gives [topic, 12, 3, Hello], and "a::b" gives [a, b].
     */
    private String[] parsePayload(Bundle bundle) {
        byte[] payload = bundle.getByteArray("payload");
        Log.d("aaaa",new String(payload).toString());
        StringTokenizer tokenizer = new StringTokenizer(new String(payload).toString(), ":");
        // The count is read once, so the array size matches the number of nextToken calls.
        int count = tokenizer.countTokens();
        String[] tokens = new String[count];
        for (int i = 0 ; i < count; i++) {
            tokens[i] = tokenizer.nextToken();
        }

        return tokens;
    }



    //通知
    private void showNotification(Context context, String... tokens) {
        // An empty payload posts nothing and leaves the id counter unchanged.
        if (tokens.length == 0) {
            return;
        }
        Notification.Builder builder = new Notification.Builder(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The first token selects the screen. Each typed handler reads fixed positions from
        // tokens[1] onward, and postNotification uses the last token as the display text.
        if ("topic_content".equals(tokens[0])) {
            showTopicContentNotification(context, builder, tokens);
        } else if ("topic".equals(tokens[0])) {
            showTopicNotification(context, builder, tokens);
        } else if ("tehui".equals(tokens[0])) {
            showTehuiNotification(context, builder, tokens);
        } else if ("zixun".equals(tokens[0])) {
            showZixunNotification(context, builder,tokens);
        } else if ("diary".equals(tokens[0])) {
            showDiaryNotification(context, builder, tokens);
        } else if ("other".equals(tokens[0])) {
            showOtherNotification(context, builder, tokens);
        } else {
            if (tokens.length == 0) {
                return;
            }
            // Fallback for unknown types: tokens[0] is the text, tokens[1] is a class name, and
            // each later token is a key,value pair. For example,
            // "Hi:com.zenvinor.beauty.MainHolderActivity:id,7" shows "Hi" and opens that activity
            // with extra id set to "7".
            String data = tokens[0];
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle("示例应用");
            builder.setContentText(data);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            builder.setAutoCancel(true);
            builder.setTicker(data);

            // Any failure here is caught, and the notification is still posted without a tap
            // action. Failures include a missing tokens[1], a token without a comma, or a class
            // that cannot be loaded.
            try {
                Class<?> target = resolveAppActivity(context, tokens[1]);
                if (target != null) {
                    Intent intent = new Intent(context, target);
                    for (int i = 2; i < tokens.length; i++) {
                        // Only the first comma splits the pair, so "k,a,b" gives key "k" and value
                        // "a,b".
                        int position = tokens[i].indexOf(",");
                        String key = tokens[i].substring(0, position);
                        String value = tokens[i].substring(position + 1);
                        intent.putExtra(key, value);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 发出通知
        notificationManager.notify(notificationId ++, builder.build());
    }

    /**
     * Returns a class only when its name lies under the app's own package and it is an Activity;
     * otherwise it returns null. Class.forName is called with initialize set to false, so no
     * static initializer runs during the check.
     */
    private static Class<?> resolveAppActivity(Context context, String className) throws ClassNotFoundException {
        // For example, "com.zenvinor.beauty.MainHolderActivity" gives "com.zenvinor.beauty."; the
        // trailing dot keeps out sibling packages that share the prefix.
        String appPackage = MainHolderActivity.class.getName();
        appPackage = appPackage.substring(0, appPackage.lastIndexOf('.') + 1);
        if (className == null || !className.startsWith(appPackage)) {
            return null;
        }
        Class<?> cls = Class.forName(className, false, context.getClassLoader());
        return Activity.class.isAssignableFrom(cls) ? cls : null;
    }

    /**
     * Opens MiDetailActivity with tokens[1] as weibo_id, so the payload needs at least two tokens.
     */
    private void showTopicContentNotification(Context context, Notification.Builder builder, String... tokens) {

        Intent intent = new Intent(context, MiDetailActivity.class);
        intent.putExtra("weibo_id", tokens[1]);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        postNotification(context, builder, intent, tokens);
    }

    /**
     * Like the topic_content case, but also passes tokens[2] parsed as an Integer page. For
     * example, "topic:12:3:Hello" sets weibo_id "12", page 3 and text "Hello".
     */
    private void showTopicNotification(Context context, Notification.Builder builder, String... tokens) {
        Intent intent = new Intent(context, MiDetailActivity.class);
        intent.putExtra("weibo_id", tokens[1]);
        intent.putExtra("page", Integer.valueOf(tokens[2]));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        postNotification(context, builder, intent, tokens);
    }

    /**
     * Passes tokens[1] as qid and tokens[2] as fromuid, both as strings, so the payload needs at
     * least three tokens.
     */
    private void showZixunNotification(Context context, Notification.Builder builder, String... tokens) {
        Intent intent = new Intent(context, CenterMyZiXunChatActivity.class);
        intent.putExtra("qid", tokens[1]);
        intent.putExtra("fromuid", tokens[2]);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        postNotification(context, builder, intent, tokens);
    }

    /**
     * Passes tokens[1] as the hui extra, so the payload needs at least two tokens.
     */
    private void showTehuiNotification(Context context, Notification.Builder builder, String... tokens) {
        Intent intent = new Intent(context, HuiProdcutDetailActivity.class);
        intent.putExtra("hui", tokens[1]);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        postNotification(context, builder, intent, tokens);
    }

    /**
     * Same layout as the topic case: tokens[1] is the nid and tokens[2] must parse as an Integer
     * page.
     */
    private void showDiaryNotification(Context context, Notification.Builder builder, String... tokens) {
        Intent intent = new Intent(context, MiDailyDetailActivity.class);
        intent.putExtra("nid", tokens[1]);
        intent.putExtra("page", Integer.valueOf(tokens[2]));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        postNotification(context, builder, intent, tokens);
    }

    /**
     * tokens[1] becomes the url extra for BannerActivity.
     */
    private void showOtherNotification(Context context, Notification.Builder builder, String... tokens) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("url", tokens[1]);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        postNotification(context, builder, intent, tokens);
    }

    /**
     * Shared by the typed handlers: it sets the icon, time, title, auto-cancel and ticker, uses
     * the last token as the text, and attaches the intent as the tap action. With only two tokens
     * the last one is tokens[1], so "tehui:55" shows "55" as its text.
     */
    private void postNotification(Context context, Notification.Builder builder, Intent intent, String... tokens) {
        String data = tokens[tokens.length - 1];
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("示例应用");
        builder.setContentText(data);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        builder.setAutoCancel(true);
        builder.setTicker(data);

        // FLAG_UPDATE_CURRENT replaces the extras of any pending intent held with the same request
        // code and a matching intent. Using the id as the request code keeps separate
        // notifications from sharing extras.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
