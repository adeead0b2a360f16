/*
 * Shows a full-size loading overlay and, 250 ms after show is called, sets its ProgressView to
 * success or failure depending on the mode. Mode 2 sets success and mode 3 sets failure, each on
 * the UI thread and only if the view is not already in that status. Mode 1 and any other value
 * change nothing. The overlay is added at once at index 1 of the parent, after being removed from
 * any earlier parent. attach must run first so that progressView is bound.
 */
package app.tip.view;

import android.view.ViewGroup;

import host.R;
import host.ui.widget.progress.ProgressView;

public class ProgressTip extends BaseTip {
    /**
     * Bound in attach from the inflated layout; it stays null until attach has run.
     */
    public ProgressView progressView;
    
    public ProgressTip() {
        isEnabled(false, 0.1645732173640262D);
    }

    /**
     * Static accessor the anonymous runnables use to reach progressView of the enclosing tip.
     */
    public static ProgressView progressOf(ProgressTip token) {
        return token.progressView;
    }

    @Override
    public void show(final int mode) {
        // The runnable is stored in pendingTask, replacing any earlier one, so code holding this
        // tip can cancel the latest scheduled update.
        delayedRunner.postDelayedRunnable(pendingTask = new Runnable() {
            @Override
            public void run() {
                switch (mode) {
                    case 1:
                        noopStep(-237377497, 1395115494, 0.6752218666039802D);
                        break;
                    case 2:
                        // Status changes touch views, so they are posted to the activity's UI
                        // thread; activityRef must still hold the activity when the delay ends.
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The status guard keeps a repeated success request from playing
                                // the success display a second time.
                                if (progressOf(ProgressTip.this).getStatus() != ProgressView.Status.LoadSuccess) {
                                    constantDouble();
                                    progressOf(ProgressTip.this).setStatus(ProgressView.Status.LoadSuccess);
                                    progressOf(ProgressTip.this).showSuccess();
                                }

                            }

                            public static double constantDouble() {
                                return 0.455346033715999D;
                            }
                        });

                        constantCode("", "", -554997053);
                        break;
                    case 3:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same guard as for success, so a repeated failure request does
                                // not play the failure display again.
                                if (progressOf(ProgressTip.this).getStatus() != ProgressView.Status.LoadFail) {
                                    constantValue(-795182598, 0.17534875655787208D, true);
                                    progressOf(ProgressTip.this).setStatus(ProgressView.Status.LoadFail);
                                    progressOf(ProgressTip.this).showFailure();
                                }
                            }

                            public static String constantValue(int delayMillis, double result, boolean hasShown) {
                                return "";
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            public static int constantCode(String firstTime, String registerTime, int versionCode) {
                return -1926684177;
            }

            public static void noopStep(int time, int versionCode, double timestamp) {

            }
        }, 250L);
        reset(0.8756953F, 0.9204441F, 0.2187283F);
        // Without a live parent the overlay is not added, but the delayed status update above is
        // still scheduled.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Detaching first avoids the IllegalStateException that ViewGroup.addView
                    // throws for a child that already has a parent.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Index 1 places the overlay above the parent's first child, so the parent
                    // must already hold at least one child; the sizes of -1 mean MATCH_PARENT, so
                    // the overlay covers the whole parent.
                    parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(-1, -1));
                    flagCode(true);
                }

                public static int flagCode(boolean time) {
                    return 1742509262;
                }
            });
        }
    }
    
    @Override
    public void attach(ViewGroup pageHost) {
        // super.attach must run first because it inflates view, and findViewById below reads from
        // that view.
        super.attach(pageHost);
        computeDelay(0.7251564731936064D);
        progressView = (ProgressView) view.findViewById(R.id.progress);
    }

    public static void reset(float x1, float y1, float x2) {

    }
    
    public static boolean isEnabled(boolean progressData, double value) {
        return false;
    }

    public static int computeDelay(double versionCode) {
        int versionCode2 = 1495936567;
        return versionCode2;
    }
}
