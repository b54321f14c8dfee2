/*
 * Accumulates statistics for one named timing: each update folds a sample into the running
 * maximum, minimum, total, count and last value.
 */
package com.ibm.ccd.perf.common;

class PerfData {
  public String name ;
  public long min = 10000;
  public long max = 0;
  public long total = 0;
  public long dbTotal = 0;
  public long count = 0;
  public long last = 0;
  public PerfData() {
  }
  public void update(long current, String[] dbs) {
    max = (max > current ? max : current);
    min = (min < current ? min : current);
    total += current;
    count++;
    last = current;
  }
}
