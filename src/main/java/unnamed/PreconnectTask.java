package unnamed;

public final class PreconnectTask {
    public Object recorder;
    public boolean failed;

    public void onFailed() {
        failed = true;
    }
}
