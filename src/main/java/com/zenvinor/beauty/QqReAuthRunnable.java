package com.zenvinor.beauty;

class QqReAuthRunnable implements Runnable {

    final QqUserInfoListener listener;

    QqReAuthRunnable(QqUserInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the UI thread. The re-authorization result goes to the QQ login listener.
     */
    @Override
    public void run() {
        listener.loginListener.activity.tencentAuth.reAuth(
                listener.loginListener.activity,
                "add_share",
                listener.loginListener
        );
    }
}
