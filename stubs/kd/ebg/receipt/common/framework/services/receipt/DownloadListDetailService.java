// Stand-in for the platform: the receipt lists of the tasks, kept in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> listsByTask = new ConcurrentHashMap<>();

    public void save(long taskId, List<DownloadListDetail> details) {
        listsByTask.put(taskId, new ArrayList<>(details));
    }

    public List<DownloadListDetail> selectByRefId(long taskId) {
        return listsByTask.getOrDefault(taskId, new ArrayList<>());
    }
}
