/*
 * Keeps the activity given at construction, so the queued run() calls back into that same
 * instance.
 */
package dyza.education.belajarmembaca;

final class CallbackRunnable implements Runnable {
    // Posted task that only triggers maybeShowBanner().

    final MainActivity activity;

    CallbackRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.maybeShowBanner();
    }
}
