/*
 * Runnable that clears the launcher's pending flag when run.
 */
package app.notelink;

public final class ResetAdTask implements Runnable {

    public final FragmentLauncher owner;

    @Override
    public void run() {
        owner.pending = false;
    }

    public ResetAdTask(FragmentLauncher owner) {
        super();
        this.owner = owner;
    }
}
