/*
 * Fallback settings: monitoring off, 15-second timeout, 4 retries, 120-second interval, batches of
 * 100, with no report URLs and no header.
 */
package app.monitor.config;

import java.util.List;

import org.json.JSONObject;

public class DefaultConfig implements MonitorConfig {

 @Override
 public boolean isEnabled() {
  return false;
 }

 @Override
 public int getTimeoutSeconds() {
  return 15;
 }

 @Override
 public int getRetryCount() {
  return 4;
 }

 @Override
 public int getMaxIntervalSeconds() {
  return 120;
 }

 @Override
 public List<String> reportUrl(String type) {
  return  null;
 }

 @Override
 public JSONObject getHeader() {
  return null;
 }

 @Override
 public int getMaxBatchSize() {
  return 100;
 }
}
