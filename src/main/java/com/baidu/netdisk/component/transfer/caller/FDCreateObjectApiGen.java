/*
 * Declares factory methods that build download-side objects: processor factories, file-info and
 * task generators, download tasks, multi-task schedulers and probationary objects. Every method
 * returns an interface or abstract contract type, so callers never name a concrete class. Some
 * outputs are meant to feed other inputs. The IFileInfoGenerator and ITaskGenerator from the
 * cloudp2p and personal-dlink creators fit the first two parameters of
 * createOtherFileDownloadProcessorFactory. The IProbationary from either probationary creator fits
 * createDownloadTaskScheduler. Nothing here has a body, so null handling, threading and reuse of
 * returned objects all depend on the implementing class.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

import java.util.List;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen {
    /**
     * Returns an IDownloadProcessorFactory, which is the type the add-download methods of
     * FDDownloadManagerApiGen take. The int size is a separate argument from cloudFileList, and
     * nothing in the signature forces it to equal cloudFileList.size().
     */
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> cloudFileList,
                                                                      int size,
                                                                      OnProcessListener onProcessListener,
                                                                      Processor.OnAddTaskListener onAddTaskListener);
    /**
     * Takes fsid before downloadRemainSize, while createCloudp2pTaskGenerator takes them the other
     * way round. Both are long, so swapping them still compiles. cMtime is a long but ctime is an
     * int, so passing a long ctime needs an explicit narrowing cast.
     */
    IFileInfoGenerator createCloudp2pFileInfoGenerator(long fsid,
                                                       long downloadRemainSize,
                                                       long cMtime,
                                                       int ctime,
                                                       int bizType);
    /**
     * downloadRemainSize, fsid and downloadRowid are all long and sit next to each other, so a
     * wrong argument order compiles without complaint. The result pairs with an IFileInfoGenerator
     * in createOtherFileDownloadProcessorFactory.
     */
    ITaskGenerator createCloudp2pTaskGenerator(long downloadRemainSize,
                                               long fsid,
                                               long downloadRowid,
                                               int pcsApiVersion,
                                               int bizType);
    /**
     * Overload that builds a task from a Cursor plus a rate limiter and a transfer calculable. The
     * old remote and local paths are given separately from the cursor.
     */
    DownloadTask createDownloadTask(Cursor cursor,
                                    IRateLimitable rateLimitable,
                                    String oldRemotePath,
                                    String oldLocalPath,
                                    ITransferCalculable calculable);
    /**
     * Overload that needs only md5, remote path, size and save name, with no cursor, rate limiter
     * or calculable. Java picks an overload by argument count: four arguments reach this one, five
     * reach the cursor one.
     */
    DownloadTask createDownloadTask(String md5,
                                    String remotePath,
                                    long size,
                                    String saveName);
    /**
     * Needs a notification listener, an IProbationary (as returned by createProbationaryManager or
     * createProbationaryServiceInfo) and a P2pTransmitter. createPreviewTaskScheduler takes only
     * the listener.
     */
    IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener onTransferNotificationListener,
                                                    IProbationary probationary,
                                                    P2pTransmitter p2pTransmitter);
    /**
     * Here size is the last parameter, while createCloudFileDownloadProcessorFactory takes it
     * second. Check the position when switching between the two.
     */
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String configCtime,
                                                                     long timeout,
                                                                     Processor.OnAddTaskListener onAddTaskListener,
                                                                     int size);
    /**
     * Composes a factory from a file-info generator and a task generator that the caller already
     * built, for example with the cloudp2p or personal-dlink creators above.
     */
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator iFileInfoGenerator,
                                                                      ITaskGenerator iTaskGenerator,
                                                                      OnProcessListener onProcessListener);
    /**
     * resolution, supportResolution and zipUrl are three adjacent Strings, so a swap between them
     * compiles silently. vipType is a boolean here but an int in createPersonalDlinkTaskGenerator.
     */
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String resolution,
                                                            String supportResolution,
                                                            String zipUrl,
                                                            long reproductionStatus,
                                                            int frameState,
                                                            int bizType,
                                                            boolean vipType,
                                                            String jsonLogArrayArgs);
    /**
     * vipType is an int here, unlike the boolean of the same name in
     * createPersonalDlinkFileInfoGenerator.
     */
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> cloudFileList,
                                                    String oldRemotePath,
                                                    String oldLocalPath,
                                                    String cloudfileDir,
                                                    int vipType);
    IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener onTransferNotificationListener);
    IProbationary createProbationaryManager();
    /**
     * The second way to get an IProbationary: it requires a JobScheduler, whereas
     * createProbationaryManager takes no arguments.
     */
    IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler);
}
