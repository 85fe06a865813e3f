/*
 * Downloads remote chat voice clips into a local chat directory and works out local paths for
 * them. downVoice and downVoiceRelease differ only in which GetAPIManager base they put before the
 * stream path, and in that the second one logs the path. Both save under getChatPath() with the
 * name that getFileName extracts, so getSaveChatPath later points to the same file. getChatPath
 * creates the directory on demand, so any path method can be called before a download. Of the
 * listener callbacks, only onFail does anything: it prints the stack trace.
 */
package com.ixvitro.paperplane.message.chat.chatutils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper;
import com.zhongjh.retrofitdownloadlib.http.DownloadListener;
import com.ixvitro.config.PathManager;
import com.ixvitro.http.GetAPIManager;

import java.io.File;

/**
 * 聊天语音缓存
 * <p>
 * 接收： 直接按照既定缓存路径，下载到本地。显示的时候根据缓存路径读取即可
 */

public class CacheChatVoice {

    /**
     * The target is getChatPath()/getFileName(streamPath); for example "/10001/1120.mp3" is saved
     * as 1120.mp3 in the chat directory, the same path that getSaveChatPath returns.
     */
    public static void downVoice(String streamPath) {
        DownloadHelper downloadHelper = new DownloadHelper("http://www.baseurl.com", new DownloadListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinishDownload(File file) {
            }

            @Override
            public void onFail(Throwable t) {
                // 下载失败
                t.printStackTrace();
            }
        });

        String saveFileName = getFileName(streamPath);
        String saveFilePath = getChatPath();
        // The base and streamPath are joined as they are, with no separator added between them.
        downloadHelper.downloadFile(GetAPIManager.API_Prop + streamPath, saveFilePath, saveFileName);
    }

    /**
     * Same flow as downVoice, but against API_VOICE, and the stream path is logged first.
     */
    public static void downVoiceRelease(String streamPath) {
        DownloadHelper downloadHelper = new DownloadHelper("http://www.baseurl.com", new DownloadListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinishDownload(File file) {

            }

            @Override
            public void onFail(Throwable t) {
                // 下载失败
                t.printStackTrace();
            }
        });


        LogUtils.d(streamPath);

        String saveFileName = getFileName(streamPath);
        String saveFilePath = getChatPath();

        downloadHelper.downloadFile(GetAPIManager.API_VOICE + streamPath, saveFilePath, saveFileName);
    }

    /**
     * 获取本地聊天语音文件路径
     */
    public static String getLocalChatPath() {
        // nanoTime gives a name for a newly recorded clip that is separate from any remote name,
        // so it cannot collide with downloaded files named by getFileName.
        return getChatPath() + File.separator + System.nanoTime() + ".mp3";
    }

    /**
     * 根据远程语音文件名，获取本地语音的路径
     */
    public static String getSaveChatPath(String streamPath) {
        // Resolves to the exact path the download methods write to, so callers can check whether a
        // clip is already cached.
        return getChatPath() + File.separator + getFileName(streamPath);
    }

    /**
     * 文件父目录
     */
    public static String getChatPath() {
        String chatVoicePath = new PathManager().chatPath();
        // The result of createOrExistsDir is not checked; the path is returned whether or not the
        // directory exists.
        if (!FileUtils.isFileExists(chatVoicePath)) {
            FileUtils.createOrExistsDir(chatVoicePath);
        }
        return chatVoicePath;
    }

    /**
     * 根据流 获取文件名称
     */
    public static String getFileName(String streamPath) {
        // /10001/1120.mp3 => return 1120.mp3
        return streamPath.substring(streamPath.lastIndexOf("/") + 1);
    }
}
