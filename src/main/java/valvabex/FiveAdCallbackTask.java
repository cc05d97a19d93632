/*
 * Defers one no-argument call on a stored f_2 object until the Runnable runs; the type code picks
 * j for 0, g for 1 and n for every other value.
 */
package valvabex;

public final class FiveAdCallbackTask implements Runnable {
    public final int taskType;
    public final com.five_corp.ad.f_2 fiveAd;

    public FiveAdCallbackTask(com.five_corp.ad.f_2 fiveAd, int taskType) {
        this.taskType = taskType;
        this.fiveAd = fiveAd;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0:
                fiveAd.j();
                break;
            case 1:
                fiveAd.g();
                break;
            default:
                fiveAd.n();
                break;
        }
    }
}
