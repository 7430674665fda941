/*
 * Receives cold and hot counts with three string lists per call.
 */
package apm.launch.callback;

import java.util.List;

public interface DataCallback {

    void onData(long coldCount, long hotCount, List<String> filesToUpload, List<String> invisibleJanks, List<String> initTasks);
}
