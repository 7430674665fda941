/*
 * Plain holder for launch performance figures: GC counts and times, CPU time, context switches,
 * wait, runnable and sleep times, lock time, page faults, thread count and Java thread names.
 * Every number starts at -1 and the name list at null, so fields left unassigned keep those
 * values.
 */
package apm.launch.trace;

import java.util.List;

public class LaunchTraceData {

    public long gcCount = -1L;
    public long gcTime = -1L;
    public long blockGcCount = -1L;
    public long blockGcTime = -1L;
    public double cpuTime = -1D;
    public long voluntarySwitches = -1L;
    public long inVoluntarySwitches = -1L;
    public double iowaitTime = -1;
    public double runnableTime = -1D;
    public double sleepTime = -1D;
    public long lockTime = -1;
    public long minorFault = -1;
    public long majorFault = -1;
    public long allThreadCount = -1;
    public List<String> javaThreadNameList = null;

    @Override
    public String toString() {
        // Prints fields in declaration order except lockTime, which comes last; a null list prints
        // as null.
        return "LaunchTraceData{" +
                "gcCount=" + gcCount +
                ", gcTime=" + gcTime +
                ", blockGcCount=" + blockGcCount +
                ", blockGcTime=" + blockGcTime +
                ", cpuTime=" + cpuTime +
                ", voluntarySwitches=" + voluntarySwitches +
                ", inVoluntarySwitches=" + inVoluntarySwitches +
                ", iowaitTime=" + iowaitTime +
                ", runnableTime=" + runnableTime +
                ", sleepTime=" + sleepTime +
                ", minorFault=" + minorFault +
                ", majorFault=" + majorFault +
                ", allThreadCount=" + allThreadCount +
                ", javaThreadNameList=" + javaThreadNameList +
                ", lockTime=" + lockTime +
                '}';
    }
}
