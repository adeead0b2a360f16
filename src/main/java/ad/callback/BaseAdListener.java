package ad.callback;

public interface BaseAdListener {
    void onResponse(boolean success, String alert);

    void onVideoSkip();
}
