/*
 * Marks a list of persons as the current user: the first person is updated with relation "myself"
 * and the account uk, then each remaining person is merged into it. Steps run in order and stop at
 * the first null response; full success sends code 1, every other outcome sends code 2 with a
 * boolean under com.torsavio.RESULT.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 合并人物
 *
 */
public class MergeMultiPersonAsMyselfJob extends MergeUpdatePersonJob {
    private static final String TAG = "MergeMultiPersonAsMyselfJob";

    // 需要合并到自己的人物列表
    private final ArrayList<ImagePerson> persons;

    // 合并人物的来源
    private final String mSource;

    public MergeMultiPersonAsMyselfJob(BindStatusCallback callback, ArrayList<ImagePerson> persons,
                                       String source) {
        super(TAG, callback);

        this.persons = persons;
        this.mSource = source;
    }

    @Override
    protected void execute() throws Exception {

        // An empty list counts as nothing to do and is answered with code 2 and RESULT true.
        if (CollectionUtils.isEmpty(persons)) {
            sendResultFlag(true);
            return;
        }

        // 合并剩余人物之前出错时为 true
        boolean result = true;
        SimpleResponse ret;
        try {
            // 合并第一个人到自己
            ImagePerson myself = new ImagePerson();
            // The first person's id is kept, so it becomes the merge target for the rest.
            myself.personId = persons.get(0).personId;
            myself.relation = "myself";
            myself.uk = AccountUtils.getInstance().getUk();

            ret = updatePerson(myself);
            // A null response means the API returned none or the base class caught a security or
            // JSON error; RESULT is true because nothing has been merged yet.
            if (ret == null) {
                sendResultFlag(true);
                return;
            }

            // 合并剩余人到新的自己
            if (persons.size() == 1) {
                sendResult(1, Bundle.EMPTY);
            } else {
                result = false;
                // remove(0) changes the list passed to the constructor, leaving only the persons
                // still to merge.
                persons.remove(0);
                for (ImagePerson person : persons) {
                    // Each merge also rewrites local records to the first person's id; on the
                    // first failure the loop stops, so earlier merges stay applied.
                    ret = mergePerson2(myself.personId, person.personId, mSource);
                    if (ret == null) {
                        sendResultFlag(false);
                        return;
                    }
                }

                sendResult(1, Bundle.EMPTY);
            }

        } catch (RemoteException e) {
            // 远程异常
            sendRemoteError(e, resultReceiver, result);
        } catch (IOException e) {
            // 网络异常
            sendNetworkError(e, resultReceiver, result);
        }
    }

    private void sendResult(int code, Bundle result) {
        if (resultReceiver != null)
            resultReceiver.send(code, result);
    }

    /**
     * Failure reports all use code 2 and differ in the flag and error extras.
     */
    private void sendResultFlag(boolean result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torsavio.RESULT", result);
        sendResult(2, bundle);
    }

    /**
     * Sends code 2 with the given result flag and "com.torsavio.ERROR_NETWORK" set to true.
     */
    private void sendNetworkError(IOException e, ResultReceiver resultReceiver, boolean result) {
        if (resultReceiver == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torsavio.RESULT", result);
        boolean networkError = true;
        bundle.putBoolean("com.torsavio.ERROR_NETWORK", networkError);
        resultReceiver.send(2, bundle);
    }

    private void sendRemoteError(RemoteException e, ResultReceiver resultReceiver, boolean result) {
        if (resultReceiver == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // ERROR_INFO is added only when the exception carries it; the error code and the flag are
        // always sent.
        if(e.getErrorInfo() != null) {
            bundle.putParcelable("com.torsavio.ERROR_INFO", e.getErrorInfo());
        }
        bundle.putBoolean("com.torsavio.RESULT", result);
        bundle.putInt("com.torsavio.ERROR", e.getErrorCode());
        resultReceiver.send(2, bundle);
    }
}
