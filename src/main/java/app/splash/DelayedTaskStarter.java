/*
 * Posted with a delay, it creates a FetchAdConfigTask, an inner task of the given splash activity,
 * and runs it through execute.
 */
package app.splash;

import vas.hdmvscreen.vmirror.act.ActSplash;

public class DelayedTaskStarter implements Runnable {

    public final ActSplash splash;

    public DelayedTaskStarter(ActSplash splash){
        this.splash = splash;
    }

    @Override
    public void run() {
        this.splash.new FetchAdConfigTask().execute();
    }
}
