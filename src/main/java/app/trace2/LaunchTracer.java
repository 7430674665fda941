/*
 * Tracks app launch from process start to the first completed launch. startLaunchTrace records the
 * start time and opens a TraceRecorder-backed session; in the main process it may also enable
 * evil-method tracing through PerfBlock. endLaunch then times the launch, optionally reads
 * scheduler and fault counters from /proc, posts a LaunchEvent, and finishes or cancels the
 * session. endLaunchTrace discards both without reporting. All state lives in static fields shared
 * by these calls, so both end methods act on nothing until startLaunchTrace has run.
 */
package app.trace2;

import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import com.bytedance.apm.PerfConfig;
import com.bytedance.apm.block.evil.EvilMethodSwitcher;
import com.bytedance.perf.monitor.PerfBlock;

import apm.launch.trace.ConfigHolder;
import apm.launch.trace.LaunchTraceData;
import apm.launch.trace.evil.EvilMethodRestorer;
import apm.launch.trace.evil.StopEvilMethodTask;
import apm.launch.trace.state.LaunchState;
import app.flags.FeatureFlags;
import app.image.fresco.loader.TerminalMonitor;
import app.report.EventReporter;
import app.trace2.config.ReportMode;
import app.trace2.config.TraceConfig;
import app.trace2.evil.EvilMethodScenes;
import app.trace2.record.LaunchRecord;
import app.trace2.record.LaunchReportTask;
import app.trace2.record.detector.TraceRecorder;
import app.util.main.AppExecutor;

import common.util.AdUtils;

import java.io.BufferedReader;
import java.io.FileReader;

public final class LaunchTracer {

  /**
   * Timing record for the current launch. It is null before the start and after endLaunchTrace;
   * endLaunch leaves it set.
   */
  public static LaunchTrace currentTrace;
  public static LaunchState currentSession;
  /**
   * Assigned by startLaunchTrace, and only in the main process, to whether launch evil-method
   * tracing is open. When true, both end methods restore the evil-method config.
   */
  public static boolean enabled;

  public static void endLaunchTrace() {
    if (enabled) {
      EvilMethodRestorer.restoreEvilMethodConfig();
    }
    if (currentTrace != null) {
      currentTrace.marks.clear();
      currentTrace = null;
    }

    if (currentSession != null) {
      // Only a running session is cancelled, so a repeated call does not cancel again.
      if (currentSession.running.get()) {
        currentSession.running.set(false);
        currentSession.detector.cancel();
      }
    }
  }


  public static void endLaunch(int statusCode, String scene, long timeout) {
    if (enabled) {
      EvilMethodRestorer.restoreEvilMethodConfig();
    }
    if (currentTrace != null) {
      // Status -1 means no launch mode was set; this throws only when the strict launch-mode check
      // is on.
      if (statusCode == -1) {
        // no launch mode set.
        if (TerminalMonitor.isLaunchModeStrict()) {
          throw new IllegalArgumentException("Launch mode is both none");
        }
      }
      LaunchTrace launchTrace = currentTrace;

      LaunchTraceData traceData = null;
      //启动性能数据收集
      if ("start_trace".equals(launchTrace.type)
        && ConfigHolder.SingletonHolder.INSTANCE.getConfig().traceEnabled
        && FeatureFlags.isEnabled(4)) {
        traceData = collectLaunchPerfData();
      }
      launchTrace.endTime = System.currentTimeMillis();
      long duration = launchTrace.endTime - launchTrace.startTime;
      // A timeout of 0 or less disables the limit. For example, with timeout 5000 a duration of
      // 4200 reports and a duration of 6000 does not.
      if (timeout <= 0 || duration <= timeout) {
        //冷启动事件上报
        if (!ConfigHolder.SingletonHolder.INSTANCE.getConfig().evilEnabled || !FeatureFlags.isEnabled(8)) {
          AppExecutor.Holder.INSTANCE.post(new LaunchEvent(launchTrace, statusCode, "", scene, traceData));
        }
      }

    }

    // If sessions are disabled or the session is older than timeout, it is cancelled without a
    // report. Otherwise its start mark gets an end time and is posted as a LaunchReportTask before
    // the detector finishes. Unlike the check above, a timeout of 0 here cancels the session as
    // soon as any time has passed.
    if (currentSession != null && currentSession.running.get()) {
      if (!ConfigHolder.SingletonHolder.INSTANCE.getConfig().sessionEnabled) {
        currentSession.scene = null;
        currentSession.detector.cancel();
        currentSession.running.set(false);
      } else {
        if (System.currentTimeMillis() - currentSession.startTime > timeout) {
          currentSession.scene = null;
          currentSession.detector.cancel();
          currentSession.running.set(false);
        } else {
          if (statusCode == -1) {
            // no launch mode set.
            if (TerminalMonitor.isLaunchModeStrict()) {
              currentSession.running.set(false);
              throw new IllegalArgumentException("Launch mode is both none");
            }
          }
          if (statusCode != -1) {
            // Only a real status code is attached to the recording, as the launch_mode extra.
            currentSession.detector.putExtra("launch_mode",
              statusCode + "");
          }
          LaunchRecord detectScene =
            (LaunchRecord) currentSession.scene;
          if (detectScene == null) {
            throw null;
          }
          detectScene.endTime = System.currentTimeMillis();
          AppExecutor.Holder.INSTANCE.post(new LaunchReportTask(detectScene));
          currentSession.detector.finish();
          currentSession.running.set(false);
        }
      }
    }

  }

  public static void startLaunchTrace() {
    currentTrace = new LaunchTrace("start_trace", "launch_stats");
    // The same timestamp is stored on the trace and pushed to TerminalMonitor; a later time is
    // pushed again at the end of this method.
    TerminalMonitor.setLaunchStartTime(currentTrace.startTime = System.currentTimeMillis());
    currentSession = startLauncher();
    // start evil method when process create
    boolean mainProcess = true;
    // Counts as the main process unless TerminalMonitor says otherwise and the process name
    // contains a colon, the form Android uses for secondary processes.
    if (!TerminalMonitor.isMainProcess) {
      String processName = TerminalMonitor.getProcessName();
      if (processName != null && processName.contains(":")) {
        mainProcess = false;
      }
    }
    // enable or disable evil method sample
    if (mainProcess && (enabled = EvilMethodSwitcher.isOpenLaunchEvilMethod())) {
      // Locking on the restorer class lets pending and registered flip only once. PerfBlock is
      // configured and started only on first registration, and a StopEvilMethodTask is posted 10
      // seconds later; new Handler() requires the calling thread to have a Looper.
      synchronized (EvilMethodRestorer.class) {
        if (!EvilMethodRestorer.pending) {
          EvilMethodRestorer.pending = true;
          if (!EvilMethodRestorer.registered) {
            EvilMethodRestorer.registered = true;
            PerfBlock.setEvilThresholdMs(EvilMethodSwitcher.getLaunchEvilThresholdMs());
            PerfBlock.setEvilMethodTraceEnable(true);
            PerfBlock.setLimitEvilMethodDepth(EvilMethodSwitcher.isLaunchLimitEvilMethodDepth());
            if (EvilMethodSwitcher.isMessageKeyEnable()) {
              PerfConfig.setReportMessage();
            }
            PerfBlock.getInstance().setReporter(EventReporter.Holder.INSTANCE);
            PerfBlock.getInstance().startEvilMethod();
            new Handler().postDelayed(new StopEvilMethodTask(), 10000L);
          }
          EvilMethodScenes.enabled = true;
          EvilMethodScenes.scenes.add("app_launch_evil_method_scene_apm_2");
        }
      }
    }
    TerminalMonitor.setLaunchStartTime(System.currentTimeMillis());
  }



  /**
   * 抓取启动性能数据
   */
  private static LaunchTraceData collectLaunchPerfData() {
    LaunchTraceData data = new LaunchTraceData();
    BufferedReader reader = null;
    try {
      String filePath;
      String line;
      String[] items;
      int pid = Process.myPid();

      // Reads the thread's scheduler stats line by line and takes the last space-separated token
      // of each matching line as the value. iowait_sum must be tested before wait_sum, because
      // lines containing the first also contain the second.
      filePath = "/proc/" + pid + "/task/" + pid + "/sched";
      reader = new BufferedReader(new FileReader(filePath), 100);
      while ((line = reader.readLine()) != null) {
        if (line.contains("se.statistics.iowait_sum")) {
          String time = line.substring(line.lastIndexOf(" ") + 1);
          data.iowaitTime = Double.parseDouble(time);
        } else if (line.contains("se.statistics.wait_sum")) {
          String time = line.substring(line.lastIndexOf(" ") + 1);
          data.runnableTime = Double.parseDouble(time);
        } else if (line.contains("se.statistics.sum_sleep_runtime")) {
          String time = line.substring(line.lastIndexOf(" ") + 1);
          data.sleepTime = Double.parseDouble(time);
        } else if (line.contains("nr_voluntary_switches")) {
          String switchNum = line.substring(line.lastIndexOf(" ") + 1);
          data.voluntarySwitches = Long.parseLong(switchNum);
        } else if (line.contains("nr_involuntary_switches")) {
          String switchNum = line.substring(line.lastIndexOf(" ") + 1);
          data.inVoluntarySwitches = Long.parseLong(switchNum);
        } else if (line.contains("se.sum_exec_runtime")) {
          String time = line.substring(line.lastIndexOf(" ") + 1);
          data.cpuTime = Double.parseDouble(time);
        }
      }
      reader.close();

      filePath = "/proc/" + pid + "/task/" + pid + "/stat";
      reader = new BufferedReader(new FileReader(filePath), 100);

      line = reader.readLine();
      // The line is split on single spaces; indices 9 and 11 are read as the minor and major fault
      // counts.
      items = line.split(" ");
      data.minorFault = Long.parseLong(items[9]);
      data.majorFault = Long.parseLong(items[11]);

      // Debug.getRuntimeStat needs API 23 (M), so on older devices the GC fields stay unset.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        data.gcCount = Long.parseLong(Debug.getRuntimeStat("art.gc.gc-count"));
        data.gcTime = Long.parseLong(Debug.getRuntimeStat("art.gc.gc-time"));
        data.blockGcCount = Long.parseLong(Debug.getRuntimeStat("art.gc.blocking-gc-count"));
        data.blockGcTime = Long.parseLong(Debug.getRuntimeStat("art.gc.blocking-gc-time"));
      }
      AdUtils.printTraceData(data);
      return data;
    } catch (Throwable throwable) {
      String errorMsg = "error when fetch launch perf data: " + throwable.getLocalizedMessage();
      Log.e("LaunchAnalysis", "notice!!!+ " + errorMsg);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Throwable throwable) {
        }
      }
    }

    return data;
  }

  /**
   * session 启动打点
   */
  private static LaunchState startLauncher() {

    LaunchState session = new LaunchState();

    // Starts a batch-mode recorder and keeps its app_trace_start mark as the scene that endLaunch
    // later completes.
    TraceConfig config = new TraceConfig("app_launch_trace", ReportMode.BATCH, true);
    TraceRecorder detector = new TraceRecorder(config);

    session.detector = detector;
    detector.start();
    session.scene = detector.mark("app_trace_start");
    session.startTime = System.currentTimeMillis();
    session.running.set(true);
    return session;
  }
}
