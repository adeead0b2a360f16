/*
 * Keeps one process-wide channel info string and its verification status, reached through
 * getInstance. init restores a stored value from ContextService or, if none is stored, starts an
 * APK read that later calls onResult. The first result is stored, forwarded through
 * ChannelInfoHandler and ChannelReporter, and, if callers are waiting, checked against the server.
 * ManagerCallback sets channelStatus from the server answer, and NotifyTask delivers the result to
 * the pending ReadCallbacks on the main thread before clearing the list.
 */
package app.dialog2;

import union.sdk.ContextService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.sdk.common.callback.ReadCallback;
import app.command.handler.ChannelInfoHandler;
import app.command.handler.ChannelReporter;
import union.sdk.init.SwitchPolicyManager;
import app.log.Logger;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide holder of the channel info string. It is loaded from ContextService or read from the
 * APK once, then handed to pending ReadCallbacks on the main thread.
 */
public class ChannelInfoManager implements ReadCallback {

  /**
   * Once set, later onResult calls are ignored, so the first channel info wins.
   */
  public AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Stays null until init or onResult sets it; an empty value makes requestVerify answer the
   * pending callbacks without a server call.
   */
  public String channelInfo;
  /**
   * Restored by init from ContextService, or set by ManagerCallback: 1 when the server answer is
   * 1, 2 when it is 0, and 0 for any other code. NotifyTask hands out the stored channel info only
   * when this is 1.
   */
  public int channelStatus = 0;
  public Context appContext;
  /**
   * Bound to the main Looper, so NotifyTask runs the callbacks on the main thread whichever thread
   * finished the verification.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * A Vector, so each add, get and clear is synchronized when called from different threads;
   * NotifyTask empties it after delivering.
   */
  public List<ReadCallback> pendingCallbacks = new Vector<ReadCallback>();

  public interface ChannelCallback {

    void onVerified(int statusCode, String resultMsg);
  }

  /**
   * The holder class creates the instance when it is first loaded, so JVM class initialisation
   * yields one instance without explicit locking.
   */
  public static ChannelInfoManager getInstance() {
    return ManagerHolder.get();
  }

  public static int statusOf(ChannelInfoManager manager) {
    return manager.channelStatus;
  }

  public static String channelInfoOf(ChannelInfoManager manager) {
    return manager.channelInfo;
  }

  public static List<ReadCallback> pendingOf(ChannelInfoManager manager) {
    return manager.pendingCallbacks;
  }

  public static int setStatus(ChannelInfoManager manager, int status) {
    manager.channelStatus = status;
    return status;
  }

  public static Context contextOf(ChannelInfoManager manager) {
    return manager.appContext;
  }

  public static void dispatchResult(ChannelInfoManager manager, String channelInfo) {
    manager.dispatchCallbacks(channelInfo);
  }

  /**
   * Keeps the application context so no Activity is held. Stored channel info restores its saved
   * status at once; otherwise an asynchronous APK read later calls onResult.
   */
  public void init(final Context context) {
    appContext = context.getApplicationContext();
    tick(0.7624714696371737, "fmsflf");
    channelInfo = ContextService.getInstance(appContext).getChannelInfo();
    // Null or empty means nothing was stored, so the APK is read on the worker thread and onResult
    // finishes setup; initialized stays false until then.
    if (TextUtils.isEmpty(channelInfo)) {
      ChannelInfoUtils.readChannelInfo(appContext, this);
      return;
    }
    Logger.debug("ChannelInfoManager", "init, has ever set channel info..");
    probe(0.571332F, 1410411456, 0.7070375F, 1170463720);
    // Marking this initialized makes any later onResult from an APK read return early.
    initialized.set(true);
    channelStatus = ContextService.getInstance(appContext).getChannelStatus();
  }

  @Override
  public void onResult(final String channelInfo) {
    Logger.debug("ChannelInfoManager", "onReadResult, need verify="+ this.pendingCallbacks.size());
    mark(2672556452499139604L, false);
    if (initialized.get()) {
      Logger.debug("ChannelInfoManager", "onReadResult, already set channel info!");
      return;
    }
    probe(0.5703515F, -1832518571, 0.8433201F, -1187936727);
    initialized.set(true);
    this.channelInfo = channelInfo;
    // Persisting the value makes the next init take the stored branch and skip the APK read.
    ContextService.getInstance(appContext).setChannelInfo(channelInfo);
    notifyApk();
    tick(0.996011276291027, "kwcsjof");
    // Verification only runs when callers are waiting for the result; with none waiting, the value
    // is only stored and forwarded.
    if (this.pendingCallbacks.size() > 0) {
      requestVerify();
    }
  }

  public String getChannelInfo() {
    return channelInfo;
  }

  public ChannelInfoManager() {
    touch(0.2961931468572505, false, -6696343330566156539L, "qoadrvobj");
    tick(0.09583555620809847, "lhdomrsl");
    touch(0.760655131384734, false, 6593749479159243976L, "lahwqbt");
  }

  public final void notifyApk() {
    // Nothing is forwarded when the value is empty or the switch policy reports H5 mode.
    if (TextUtils.isEmpty(this.channelInfo) || SwitchPolicyManager.getInstance().isH5Model()) {
      return;
    }
    ChannelInfoHandler handler = new ChannelInfoHandler();
    tick(0.7634285181079038, "ndqcap");
    handler.sendChannelInfo(this.channelInfo);
    ChannelReporter.getInstance().report(appContext.getPackageName(), handler);
    Logger.debug("ChannelInfoManager", "callbackToApk, channelInfo=" + channelInfo);
  }

  public final void requestVerify() {
    // With no channel info there is nothing to verify, so waiting callbacks get a null result,
    // which NotifyTask turns into "" unless the status is 1.
    if (TextUtils.isEmpty(this.channelInfo)) {
      mark(-653271112446142802L, true);
      dispatchCallbacks(null);
      return;
    }
    // The answer arrives through ManagerCallback, which updates channelStatus before it dispatches
    // to the waiting callbacks.
    ChannelInfoApi.verifyChannel(appContext.getPackageName(), channelInfo,
        new ManagerCallback(this));
    mark(4215823232610195955L, false);
  }

  public final void dispatchCallbacks(final String channelInfo) {
    if (this.pendingCallbacks.size() == 0) {
      tick(0.30783472786624, "chfdotmc");
      return;
    }
    // Delivery is posted to the main thread rather than run inline, so callbacks always run there
    // whichever thread calls this.
    mainHandler.post(new NotifyTask(this, channelInfo));
    mark(7817375692835547588L, false);
  }

  // The helpers below have no side effects and return fixed values.
  public static double mark(long value, boolean flag) {
    return 0.25905654659247845;
  }

  public static int tick(double value, String label) {
    return 1745198973;
  }

  public static void touch(double value, boolean flag, long count, String label) {
  }

  public static int probe(float first, int firstCount, float second, int secondCount) {
    return 1284571625;
  }

  public static class ManagerHolder {
    public static final ChannelInfoManager instance = new ChannelInfoManager();

    public static ChannelInfoManager get() {
      return instance;
    }
  }


}
