/*
 * Static, process-wide logging and field-trial settings. Setters record severities, an injected
 * logger and extra field-trial strings, and applyLogging turns them into debug-output,
 * rotating-file and injected logging. disposeLogging undoes the file and injected parts and clears
 * the trials. buildFieldTrials joins two fixed trials with the added ones into one string, so
 * setters must run before it or applyLogging to take effect.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CallSessionFileRotatingLogSink;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;

import java.util.LinkedList;
import java.util.List;

import logqueue.LogQueue;

class WebRtcLogConfig {
  private static boolean fieldTrialsEnabled = true;
  private static List<String> fieldTrials = new LinkedList<>();
  private static Logging.Severity logSeverity = Logging.Severity.LS_ERROR;
  private static String logDirectory = null;
  private static int maxLogFileSize = 0;
  private static Logging.Severity fileSeverity = Logging.Severity.LS_ERROR;
  private static CallSessionFileRotatingLogSink fileLogSink = null;
  private static Loggable injectedLoggable = null;
  /**
   * Copies fileSeverity's starting value, LS_ERROR, and does not follow later changes to
   * fileSeverity.
   */
  private static Logging.Severity injectedSeverity = fileSeverity;
  private static final LogQueue logQueue = new LogQueue();

  /**
   * Each trial has the form 'Name/Value/', and entries are joined with no separator. For example,
   * after addOpusRedundancy(0.5f) the string ends in 'Vloud-OpusEncodeRedundancy/0.5/'.
   */
  static String buildFieldTrials() {
    final StringBuilder trials = new StringBuilder();
    trials.append("WebRTC-MediaTekH264/").append("Enabled/");
    trials.append("WebRTC-SpsPpsIdrIsH264Keyframe/")
            .append("Enabled/");
      for (String trial : fieldTrials) {
        trials.append(trial);
      }
    return trials.toString();
  }

  static void applyLogging() {
    // Debug output is turned on only when no logger is injected.
    if (injectedLoggable == null) {
      Logging.enableLogToDebugOutput(logSeverity);
    }

    // A log directory turns on timestamps, thread names and a rotating file sink at fileSeverity.
    if (logDirectory != null) {
      Logging.enableLogTimeStamps();
      Logging.enableLogThreads();
      fileLogSink = new CallSessionFileRotatingLogSink(
              logDirectory, maxLogFileSize, fileSeverity);
    }

    if (injectedLoggable != null) {
      Logging.injectLoggable(injectedLoggable, injectedSeverity);
      // The logger is registered both with the Java Logging class and with native code, which
      // receives the severity as its ordinal.
      VloudClient.nativeInjectLoggable(new JNILogging(injectedLoggable), injectedSeverity.ordinal());
    }
  }

  public static void setInjectedLoggable(Loggable loggable, Logging.Severity severity) {
    injectedLoggable  = loggable;
    injectedSeverity = severity;
  }

  static void disposeLogging() {
    if (fileLogSink != null) {
      fileLogSink.dispose();
      fileLogSink = null;
    }
    if (injectedLoggable != null) {
      injectedLoggable = null;
      Logging.deleteInjectedLoggable();
      VloudClient.nativeDeleteLoggable();
    }
    // Clearing the trials makes a later buildFieldTrials return only the two fixed entries.
    fieldTrials.clear();
    fieldTrialsEnabled = true;
  }

  static void addFieldTrial(String units) {
    fieldTrials.add(units);
  }

  public static LogQueue getLogQueue() {
    return  logQueue;
  }

  static boolean isFreshState() {
    return fieldTrialsEnabled;
  }

  static void setMinSeverity(Logging.Severity severity) {
    logSeverity = severity;
  }

  static void addOpusRedundancy(float weight) {
    // String concatenation formats the float, e.g. 0.5f gives 'Vloud-OpusEncodeRedundancy/0.5/'.
    fieldTrials.add("Vloud-OpusEncodeRedundancy/" + weight + "/");
  }

  static void addDegradationPreference(VloudClient.VideoLowQualityType lowQuality) {
    fieldTrials.add("Vloud-DegradationPreference/" + lowQuality.name() + "/");
  }
}
