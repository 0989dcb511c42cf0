/*
 * Runs file downloads as a started service that serializes its work on one background handler
 * thread. Callers start it through onStartCommand, which posts message 1 to begin waiting (status
 * 3) tasks. Pause and stop commands arrive as local broadcasts read by CommandReceiver.
 * Downloaders report progress, completion and errors back as messages 5, 8 and -1 on the same
 * handler. Each finish, error or pause goes through stopTask, which saves the status and frees the
 * task's concurrency slot, then posts 100 so the next waiting task can start; 101 stops the
 * service once no task is left in an active state.
 */
package com.obdera.dldownload.download.down;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.obdera.download.core.DownloadFileInfo;
import com.obdera.download.core.DownloadIndex;
import com.obdera.download.core.DownloadNotifier;
import com.obdera.dlconfig.app.AppConfig;
import com.obdera.dlconfig.common.util.CollectionUtils;
import com.obdera.dlconfig.common.util.ExternalStorageUtils;
import com.obdera.dlconfig.common.util.FileUtils;
import com.obdera.dlconfig.common.util.MessageHandler;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.framework.log.Logger;
import com.obdera.dldownload.R;
import com.obdera.dldownload.download.DownloadSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadService extends Service {
	/**
	 * Set in onCreate and read only by forceStopService; being weak, this static field does not
	 * keep a destroyed service reachable.
	 */
	private static WeakReference<DownloadService> instance;
	private Context context;
	/**
	 * Overwritten in onCreate from DownloadTaskManager and passed to every new FileDownloader.
	 */
	private int threadCount = 4;// 一个任务默认开4个线程分段下载
	/**
	 * Caps tasks whose isNeedQueue() is true; overwritten in onCreate.
	 */
	private int maxDownloadingCount = 1;// 可同时下载的普通任务总数
	/**
	 * Caps tasks whose isNeedQueue() is false; overwritten in onCreate.
	 */
	private int maxQuickDownloadCount = 1;// 可同时下载的非队列任务总数
	/**
	 * Count of running queued tasks: raised in startDownloadTask after a successful start, lowered
	 * in stopTask.
	 */
	private AtomicInteger currentDownloadingCount;
	private AtomicInteger quickDownloadCount;
	private CommandReceiver commandReceiver;
	/**
	 * Maps each started task to the random id of its progress notification; entries are dropped in
	 * removeNotification.
	 */
	private Hashtable<DownloadIndex, Integer> notificationIds;
	/**
	 * Holds an entry for each task that has raised a counter and not yet lowered it; removing the
	 * entry in stopTask lets one start be matched by at most one decrement, so pausing the same
	 * task twice lowers the count once.
	 */
	private Hashtable<DownloadIndex, Boolean> slotIndexes = new Hashtable<DownloadIndex, Boolean>();
	private DownloadNotifier notifier;
	private MessageHandler messageHandler;
	private HandlerThread handlerThread;
	/**
	 * Set true only by the stop command; it then makes sendStartDownloadMessage,
	 * startQueuedDownloads, resumeNextDownload and startDownloadTask do nothing.
	 */
	private boolean stopped = false;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * 网络变化接收器
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// True only when Wi-Fi is not connected and the wifi-only setting is on; either that
			// or no network at all pauses every task.
			boolean isWifiOnly = isDownloadRestricted();
			if (!NetworkUtils.isNetworkAvailable(AppConfig.getContext()) || isWifiOnly) {
				// 无可用网络状态或者仅wifi下载 & 当前网络未连接wifi
				cancelAllDownloads();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/** =================================onCreate=================================== */
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		instance = new WeakReference<DownloadService>(this);
		Logger.debug("DownloadService", "onCreate");
		commandReceiver = new CommandReceiver();
		currentDownloadingCount = new AtomicInteger();
		quickDownloadCount = new AtomicInteger();
		notificationIds = new Hashtable<DownloadIndex, Integer>();
		// 初始化任务管理器
		DownloadTaskManager.getInstance();
		// 分段下载线程
		threadCount = DownloadTaskManager.getThreadCount();
		// 队列任务和非队列任务都能同时下载
		maxDownloadingCount = DownloadTaskManager.getMaxDownloadingCount();
		maxQuickDownloadCount = DownloadTaskManager.getMaxQuickDownloadCount();
		// 初始化下载显示通知栏
		notifier = DownloadNotifier.create(context,
				DownloadTaskManager.getNotificationTarget(),
				getString(R.string.download_notification_title),
				R.drawable.ic_launcher);
		// Must be set before registerReceivers, which registers commandReceiver through it.
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		registerReceivers();
		// All handleDownloadMessage calls run on this one thread, so message-driven steps never
		// run at the same time as each other.
		handlerThread = new HandlerThread("download_handler_thread");
		handlerThread.start();
		// The thread is started first because HandlerThread.getLooper returns null for a thread
		// that is not alive.
		messageHandler = new MessageHandler(handlerThread.getLooper(),
				(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						// Returning false from a Handler.Callback lets the handler's own
						// handleMessage run as well.
						return DownloadService.this.handleDownloadMessage(msg);
					}
				}));
	}

	/** =====================================onDestroy================================= */
	@Override
	public void onDestroy() {
		Logger.debug("DownloadService", "onDestroy");
		// Runs before the handler thread quits, so the 101 message that pauseAll posts can still
		// be delivered.
		cancelAllDownloads();
		localBroadcastManager.unregisterReceiver(commandReceiver);
		unregisterReceiver(networkReceiver);
		// Called after cancelAllDownloads, matching the note that the thread must be stopped last.
		quitHandlerThread();
		commandReceiver = null;
		networkReceiver = null;
		super.onDestroy();
	}

	/** 注册广播接收器 */
	private void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		// The only action CommandReceiver listens for; its "cmd" extra picks the command.
		intentFilter.addAction("com.obdera.frame.downloadUpdate");
		localBroadcastManager.registerReceiver(commandReceiver, intentFilter);

		IntentFilter networkfilter = new IntentFilter();
		networkfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, networkfilter);
	}

	/** =========================================onStartCommand================================ */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent's contents are ignored; every start only posts message 1, which runs
		// startQueuedDownloads.
		sendStartDownloadMessage(intent);
		// With START_NOT_STICKY the system does not recreate the service after killing it unless
		// new start intents are pending.
		return START_NOT_STICKY;
	}

	/** 发送开始下载的消息 */
	private void sendStartDownloadMessage(Intent intent) {
		if (stopped) {
			// 如果已停止，需要重新调用start
			return;
		}
		messageHandler.sendEmptyMessage(1);
	}

	/** 停止消息循环线程循环及线程 注意：此要在所有操作完成后调用 */
	private void quitHandlerThread() {
		// quitSafely, available from API 18, still delivers messages already due; quit drops every
		// pending message.
		if (Build.VERSION.SDK_INT >= 18) {
			handlerThread.quitSafely();
		} else {
			handlerThread.quit();
		}
	}

	/** 当没有下载任务时，结束掉服务进程 */
	private void stopIfIdle() {
		// Stays true only when every non-null task has status 1, 5, 4 or 0; one task in any other
		// status, such as 3 or 2, keeps the service running. Example: statuses [1, 3] clear the
		// flag at the second task, so stopSelf is skipped. A null or empty list stops the service.
		boolean checkState = true;
		CopyOnWriteArrayList<DownloadFileInfo> fileInfoList = DownloadTaskManager.getFileInfoList();
		if (fileInfoList != null && !fileInfoList.isEmpty()) {
			for (DownloadFileInfo fileInfo : fileInfoList) {
				if (fileInfo == null) {
					continue;
				}
				if (1 != fileInfo.getDownloadStatus()
						&& 5 != fileInfo.getDownloadStatus()
						&& 4 != fileInfo.getDownloadStatus()
						&& fileInfo.getDownloadStatus() != 0) {
					checkState = false;
					break;
				}
			}
		}
		// 不存在未完成的任务，结束服务
		if (checkState) {
			stopSelf();
		}
	}

	/** ===============================================消息处理================================================== */
	@SuppressWarnings("unchecked")
	public boolean handleDownloadMessage(Message msg) {
		// Codes 5, 8 and -1 carry a Map in msg.obj; 1, 100, 101 and 102 carry nothing; 4 carries
		// the map built by requestPause.
		switch (msg.what) {
		case 1:
			startQueuedDownloads();
			break;
		case 5:
			updateDownloadProgress(msg.obj);
			break;
		case 8:
			handleDownloadComplete(msg.obj);
			break;
		case -1:
			handleDownloadError(msg.obj);
			break;
		case 4:
			pauseDownloads(msg.obj);
			break;
		case 100:
			resumeNextDownload();
			break;
		case 101:
			stopIfIdle();
			break;
		case 102:
			pauseAll();
			break;
		}
		return false;
	}

	/** 暂停所有下载 */
	private void pauseAll() {
		// Every task whose status is not 1 or 5 is set to 4, loses its notification and is
		// broadcast as paused with errorType 1009; tasks with status 1 or 5 keep it.
		CopyOnWriteArrayList<DownloadFileInfo> fileInfoList = DownloadTaskManager.getFileInfoList();
		for (int i = fileInfoList.size(); i > 0; i--) {
			DownloadFileInfo fileInfo = fileInfoList.get(i - 1);
			if (fileInfo != null && 1 != fileInfo.getDownloadStatus()
					&& 5 != fileInfo.getDownloadStatus()) {
				DownloadIndex downloadIndex = fileInfo.getDownloadIndex();
				if (downloadIndex != null) {
					removeNotification(downloadIndex);
					stopTask(downloadIndex, 4);
					// 更新界面
					broadcastTaskUpdate(downloadIndex,
							4,
							1009,
							fileInfo.getDownloadSize(),
							fileInfo.getFileSize(),
							fileInfo.getPercent());
				}
			}
		}
		// 检查是否需要停止Service
		messageHandler.sendEmptyMessage(101);
	}

	/** 把下载显示的线程也暂停掉 */
	private void removeNotification(DownloadIndex downloadIndex) {
		// Does nothing for a null index or a task with no recorded notification.
		if (downloadIndex == null) {
			return;
		}
		Integer notificationId = notificationIds.get(downloadIndex);
		if (notificationId != null) {
			notifier.cancel(notificationId.intValue());
			// With the id gone, later progress updates for this task find no id and skip the
			// notifier.
			notificationIds.remove(downloadIndex);
		}
	}

	@SuppressWarnings("unchecked")
	private synchronized void pauseDownloads(Object object) {
		if (object == null) {
			return;
		}
		ArrayList<DownloadIndex> downloadIndexs = null;
		try {
			if (object != null && object instanceof Map<?, ?>) {
				Map<String, Object> objectMap = (Map<String, Object>) object;
				// 所有的任务
				downloadIndexs = (ArrayList<DownloadIndex>) objectMap
						.get("downloadIndex");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (CollectionUtils.isEmpty(downloadIndexs)) {
			return;
		}

		for (DownloadIndex downloadIndex : downloadIndexs) {
			if (downloadIndex != null) {
				Logger.debug("DownloadService", "downloadPause downloadIndex: "
						+ (downloadIndex != null ? downloadIndex.toString() : ""));
				/** 取消主动暂停的下载任务的通知 */
				Integer notificationId = notificationIds.get(downloadIndex);
				if (notificationId != null) {
					notifier.cancel(notificationId.intValue());
				}
				// 更新状态
				stopTask(downloadIndex, 4);

				// Read after stopTask has saved the new status; missing task info broadcasts zero
				// sizes and percent.
				DownloadFileInfo fileInfo = DownloadTaskManager.getFileInfo(downloadIndex);
				long downloadSize = fileInfo != null ? fileInfo
						.getDownloadSize() : 0;
				long size = fileInfo != null ? fileInfo.getFileSize() : 0;
				int percent = fileInfo != null ? fileInfo.getPercent() : 0;
				// 更新界面，
				broadcastTaskUpdate(downloadIndex,
						4,
						1009,
						downloadSize,
						size,
						percent);
			}
		}
		// 暂停当前一条后，开始下一条下载
		messageHandler.sendEmptyMessage(100);
	}

	/** 暂停当前，开启下一条未下载的数据 */
	private void resumeNextDownload() {
		// Starts at most one task: the first with status 3. If none is found, or the loop is cut
		// short by stopped, message 101 runs the idle check.
		boolean flag = false;
		CopyOnWriteArrayList<DownloadFileInfo> fileInfoList = DownloadTaskManager.getFileInfoList();
		if (fileInfoList != null && !fileInfoList.isEmpty()) {
			for (DownloadFileInfo fileInfo : fileInfoList) {
				if (this.stopped) {
					break;
				}
				if (fileInfo != null
						&& 3 == fileInfo.getDownloadStatus()) {
					flag = true;
					// 开始下载，
					startDownloadTask(fileInfo);
					break;
				}
			}
		}
		// 没有等待中的任务，检查是否停止服务
		if (!flag) {
			messageHandler.sendEmptyMessage(101);
		}
	}

	/** 从下载队列里开始下载 */
	private void startQueuedDownloads() {
		// Returns only when both caps are full; while one still has room, the loop offers every
		// status 3 task and startDownloadTask checks the cap that matches the task's kind.
		// Example: both caps 1, one queued task running, none quick: queued tasks are refused, the
		// first quick one starts, then both caps are full and the loop breaks.
		if (this.stopped) {
			return;
		}
		// 只有任务数目或非队列任务数目没达到最大值，才进行下载
		if (currentDownloadingCount.get() >= this.maxDownloadingCount
				&& quickDownloadCount.get() >= this.maxQuickDownloadCount) {
			return;
		}
		Logger.debug("DownloadService",
				"downloadStart start currentDownloadingCount: "
						+ currentDownloadingCount.get()
						+ " quickDownloadCount: " + quickDownloadCount.get());
		CopyOnWriteArrayList<DownloadFileInfo> fileInfoList = DownloadTaskManager.getFileInfoList();
		if (fileInfoList != null && !fileInfoList.isEmpty()) {
			for (DownloadFileInfo fileInfo : fileInfoList) {
				if (this.stopped) {
					break;
				}
				if (currentDownloadingCount.get() >= this.maxDownloadingCount
						&& quickDownloadCount.get() >= this.maxQuickDownloadCount) {
					break;
				}
				if (fileInfo != null
						&& 3 == fileInfo.getDownloadStatus()) {
					startDownloadTask(fileInfo);
				}
			}
		}
	}

	/** 开始下载 */
	private synchronized boolean startDownloadTask(DownloadFileInfo fileInfo) {
		// Checks caps, stop flag, path and URL, network and disk space in that order; each failing
		// check returns false, and the path, URL and space failures also report an error through
		// notifyTaskState.
		boolean success = false;
		FileDownloader fileDownloader = null;

		if (fileInfo == null || fileInfo.getDownloadIndex() == null) {
			return false;
		}
		if (fileInfo.isNeedQueue()
				&& currentDownloadingCount.get() >= maxDownloadingCount) {
			// 已达到最大同时下载数目，终止下载
			return false;
		}
		if (!fileInfo.isNeedQueue()
				&& quickDownloadCount.get() >= this.maxQuickDownloadCount) {
			// 已达到最大同时下载数目，终止下载
			return false;
		}
		if (this.stopped) {
			// stopService后，中止下载
			return false;
		}
		// 下载索引
		DownloadIndex downloadIndex = fileInfo.getDownloadIndex();
		// 文件的下载地址
		String downloadUrl = fileInfo.getDownloadUrl();
		// 文件保存地址
		String downloadPath = fileInfo.getDownloadPath();

		// 下载开始 添加默认路径
		FileUtils.makeDirs(downloadPath);
		Logger.info("DownloadService",
				String.format(
						getString(R.string.download_start_path),
						downloadPath));
		// Error 1007 runs through notifyTaskState, which sets status 5, saves it and posts 100.
		if (StringUtils.isEmpty(downloadPath) || StringUtils.isEmpty(downloadUrl)) {
			Logger.info("DownloadService", String.format(
					getString(R.string.download_path_url_error),
					downloadPath,
					downloadUrl));
			// 保存文件路径或者url为空
			reportTaskError(downloadIndex, 1007);
			return false;
		}
		// 文件名 从url里截取
		String fileName = fileInfo.getFileName();
		// A missing file name is taken from the URL and saved on the task; a missing display name
		// then falls back to that file name.
		if (TextUtils.isEmpty(fileName)) {
			fileName = fileNameFromUrl(downloadUrl);
			fileInfo.setFileName(fileName);
		}
		if (TextUtils.isEmpty(fileInfo.getDisplayName())) {
			fileInfo.setDisplayName(fileName);
		}

		// 判断网络状态
		boolean isWifiOnly = isDownloadRestricted();
		// A failed network check pauses every task through cancelAllDownloads, not only this one.
		if (!NetworkUtils.isNetworkAvailable(AppConfig.getContext())
				|| isWifiOnly) {
			// 无可用网络状态或者仅wifi下载 & 当前网络未连接wifi
			Logger.info("DownloadService",
					getString(R.string.download_network_error));
			cancelAllDownloads();
			return false;
		}
		// 检查空间是否足够
		if (!ExternalStorageUtils
				.hasEnoughSpace(downloadPath, 300)) {
			// 空间不足
			Logger.info("DownloadService",
					getString(R.string.download_no_enough_space));
			// Error 1008 marks the task with status 5 like any other reported error.
			reportTaskError(downloadIndex,
					1008);
			return false;
		}
		// 获取文件下载器
		fileDownloader = DownloadTaskManager.getDownloader(downloadIndex);
		// A downloader that is not stopped is already running, so a second start is refused; a
		// stopped one is reused after its stop flag is cleared.
		if (fileDownloader != null) {
			if (!fileDownloader.isStopped()) {
				Logger.debug("DownloadService",
						"startDownloadFile has FileDownloader");
				return false;
			}
			fileDownloader.setStopped(false);
		} else {
			// 第一次下载 创建一个新的 文件下载器
			fileDownloader = new FileDownloader(context,
					messageHandler,
					downloadUrl,
					downloadPath,
					threadCount,
					fileName,
					downloadIndex,
					fileInfo,
					DownloadTaskManager.getConnectTimeout(),
					DownloadTaskManager.getReadTimeout(),
					DownloadTaskManager.getRetryCount());
			// 重新设置
			DownloadTaskManager.getInstance().putDownloader(fileDownloader);
		}
		// Counters and slotIndexes change only after start() returns; if start() or the notifier
		// throws first, no slot is recorded and the stopTask reached through reportTaskError
		// leaves the counters unchanged.
		try {
			fileDownloader.start();
			// 文件创建成功，通知用户
			int notificationId = (new Random()).nextInt();
			notifier.show(notificationId,
					DownloadTaskManager.getNotificationTitle(downloadIndex));
			// 记录下通知的id
			notificationIds.put(downloadIndex, notificationId);
			slotIndexes.put(downloadIndex, Boolean.TRUE);

			if (!fileInfo.isNeedQueue()) {
				quickDownloadCount.incrementAndGet();
			} else {
				// 任务数目加1
				currentDownloadingCount.incrementAndGet();
			}
			Logger.debug("DownloadService",
					"downloadStart start currentDownloadingCount: "
							+ currentDownloadingCount.get()
							+ " quickDownloadCount: "
							+ quickDownloadCount.get());
			// 启动成功
			success = true;
		} catch (Exception exception) {
			Logger.error("DownloadService", String.format(
					getString(R.string.download_exception),
					exception.toString()));
			exception.printStackTrace();
			// 异常发生，如果创建的文件下载器不为空，清空其任务
			if (fileDownloader != null) {
				fileDownloader.cancel();
			}
			reportTaskError(downloadIndex, 1005);
		}
		return success;
	}

	/**
	 * Example: Wi-Fi off with wifi-only on gives true; Wi-Fi on, or wifi-only off, gives false.
	 */
	public boolean isDownloadRestricted() {
		return !NetworkUtils.isWifiConnected(getApplicationContext())
				&& DownloadSettings.getInstance().isWifiOnly();
	}

	/** 更新每一任务的进度 */
	@SuppressWarnings("unchecked")
	private void updateDownloadProgress(Object object) {
		// Reads "downloadIndex", "downloadSize", "size" and "percent" from the message-5 map; if a
		// cast or unboxing throws, the values already read stay and the rest keep their zero
		// defaults.
		if (object == null) {
			return;
		}
		DownloadIndex downloadIndex = null;
		long downloadSize = 0;
		long size = 0;
		int percent = 0;
		try {
			if (object != null && object instanceof Map<?, ?>) {
				Map<String, Object> objectMap = (Map<String, Object>) object;
				// 当前下载的任务索引
				downloadIndex = (DownloadIndex) objectMap.get("downloadIndex");
				// 已下载的大小
				downloadSize = (Long) objectMap.get("downloadSize");
				// 文件总大小
				size = (Long) objectMap.get("size");
				// 下载进度
				percent = (Integer) objectMap.get("percent");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("DownloadService",
				"downloadingUpdate downloadSize: " + downloadSize + " size: "
						+ size + " percent: " + percent);
		// Clamps the reported numbers: downloadSize 1200, size 1000, percent 130 become 1000, 1000
		// and 100, and because 1000 >= 1000 the task is then marked complete below.
		downloadSize = Math.min(downloadSize, size);
		percent = Math.max(0, Math.min(100, percent));
		DownloadFileInfo fileInfo = DownloadTaskManager.getFileInfo(downloadIndex);
		// 修改fileInfo
		if (fileInfo != null) {
			fileInfo.setDownloadSize(downloadSize);
			// 正在下载
			Integer notificationId = notificationIds.get(downloadIndex);
			// Only tasks that allow notifications and still hold a notification id update the
			// progress bar.
			if (fileInfo.isShowNotification() && notificationId != null) {
				notifier.updateProgress(percent,
						fileInfo.getDisplayName(),
						notificationId.intValue());
			}
		}
		// Status 2 is broadcast as cmd 5 with the sizes and percent.
		broadcastTaskUpdate(downloadIndex, 2,
				0, downloadSize, size, percent);
		if (downloadSize >= size) {
			Logger.info("DownloadService",
					getString(R.string.download_downsize_enough));
			// Reaching full size completes the task even before a message 8 arrives;
			// changeTaskState passes errorType 0.
			changeTaskState(downloadIndex, 1);
		}
	}

	/** 下载错误执行 取消 移除 */
	@SuppressWarnings("unchecked")
	private void handleDownloadError(Object object) {
		if (object == null) {
			return;
		}
		// Used when the map holds no errorType: unboxing the missing value throws, the catch runs
		// and 1005 stays, while downloadIndex has already been read.
		int errorType = 1005;
		DownloadIndex downloadIndex = null;
		try {
			if (object != null && object instanceof Map<?, ?>) {
				Map<String, Object> objectMap = (Map<String, Object>) object;
				// objectMap.get("downloadIndex")返回的是当初保存的obj类型
				downloadIndex = (DownloadIndex) objectMap.get("downloadIndex");
				errorType = (Integer) objectMap.get("errorType");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("DownloadService",
				"downloadError downloadIndex: "
						+ (downloadIndex != null ? downloadIndex.toString()
								: ""));
		// Status 5 is broadcast as cmd -1 with the error type.
		notifyTaskState(downloadIndex, 5,
				errorType);
	}

	@SuppressWarnings("unchecked")
	private void handleDownloadComplete(Object object) {
		if (object == null) {
			return;
		}
		DownloadIndex downloadIndex = null;
		try {
			if (object != null && object instanceof Map<?, ?>) {
				Map<String, Object> objectMap = (Map<String, Object>) object;
				downloadIndex = (DownloadIndex) objectMap.get("downloadIndex");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("DownloadService", "downloadComplete downloadIndex: "
				+ (downloadIndex != null ? downloadIndex.toString() : ""));
		// Status 1 is broadcast as cmd 8 with the final sizes.
		changeTaskState(downloadIndex, 1);
	}

	/** 更改任务状态 */
	private synchronized void changeTaskState(DownloadIndex downloadIndex,
			int downloadStatus) {
		// Synchronized, and passes errorType 0 for status changes that are not errors.
		notifyTaskState(downloadIndex, downloadStatus,
				0);
	}

	/** 通知任务状态 */
	private void notifyTaskState(DownloadIndex downloadIndex,
			int downloadStatus, int errorType) {
		// A null index or a task the manager no longer knows returns before anything changes, so
		// no 100 is posted either.
		if (downloadIndex == null) {
			return;
		}
		DownloadFileInfo fileInfo = DownloadTaskManager
				.getFileInfo(downloadIndex);
		if (fileInfo == null) {
			return;
		}
		// Shared end path for completion, errors and progress reaching full size: drop the
		// notification, save the status and free the slot, broadcast, then post 100 so the freed
		// slot can be filled.
		removeNotification(downloadIndex);
		// 清理任务状态或数据
		stopTask(downloadIndex, downloadStatus);
		// 更新界面
		broadcastTaskUpdate(downloadIndex, downloadStatus, errorType,
				fileInfo.getDownloadSize(), fileInfo.getFileSize(),
				fileInfo.getPercent());
		// 开启下一条未开始下载的任务
		messageHandler.sendEmptyMessage(100);
	}

	/** 更新通知 */
	private void broadcastTaskUpdate(DownloadIndex downloadIndex,
			int downloadStatus, int errorType, long downloadSize,
			long fileSize, int percent) {
		// Maps status to the broadcast cmd: 0 to 0, 4 to 4, 2 to 5, 5 to -1 and 1 to 8; any other
		// status, such as 3, sends nothing.
		Intent intent = new Intent();
		switch (downloadStatus) {
		case 0:
			intent.setAction("com.obdera.notify.downloadUpdate");
			intent.putExtra("cmd", 0);
			intent.putExtra("downloadIndex", downloadIndex);
			localBroadcastManager.sendBroadcast(intent);
			break;

		case 4:
			intent.setAction("com.obdera.notify.downloadUpdate");
			intent.putExtra("cmd", 4);
			intent.putExtra("downloadIndex", downloadIndex);
			localBroadcastManager.sendBroadcast(intent);
			break;

		case 2:
			intent.setAction("com.obdera.notify.downloadUpdate");
			intent.putExtra("cmd", 5);
			intent.putExtra("downloadIndex", downloadIndex);
			intent.putExtra("downloadSize", downloadSize);
			intent.putExtra("size", fileSize);
			intent.putExtra("percent", percent);
			localBroadcastManager.sendBroadcast(intent);
			break;

		case 5:
			intent.setAction("com.obdera.notify.downloadUpdate");
			intent.putExtra("cmd", -1);
			intent.putExtra("errorType", errorType);
			intent.putExtra("downloadIndex", downloadIndex);
			localBroadcastManager.sendBroadcast(intent);
			break;

		case 1:
			intent.setAction("com.obdera.notify.downloadUpdate");
			intent.putExtra("cmd", 8);
			intent.putExtra("downloadIndex", downloadIndex);
			intent.putExtra("downloadSize", downloadSize);
			intent.putExtra("size", fileSize);
			intent.putExtra("percent", percent);
			localBroadcastManager.sendBroadcast(intent);
			break;
		}
	}

	/** 清理任务状态或数据 */
	private void stopTask(DownloadIndex downloadIndex, int downloadStatus) {
		// Read before saving so the queued or quick kind is known when the matching counter is
		// lowered.
		DownloadFileInfo fileInfo = DownloadTaskManager.getFileInfo(downloadIndex);
		boolean isSave = saveTaskStatus(downloadIndex, downloadStatus);
		updateFileDownloader(downloadIndex, downloadStatus);
		// The count is lowered only when the save succeeds, so a failed save leaves the slot
		// taken. Only a task that took a slot is decremented, and the clamp keeps the count
		// from going below zero.
		if (isSave && fileInfo != null && slotIndexes.remove(downloadIndex) != null) {
			// 将下载任务数 - 1
			if (fileInfo.isNeedQueue()) {
				if (currentDownloadingCount.decrementAndGet() < 0) {
					currentDownloadingCount.set(0);
				}
			} else {
				if (quickDownloadCount.decrementAndGet() < 0) {
					quickDownloadCount.set(0);
				}
			}
		}
		Logger.debug("DownloadService",
				"downloadStart stop currentDownloadingCount: "
						+ currentDownloadingCount.get()
						+ " quickDownloadCount: " + quickDownloadCount.get());
	}

	/** 保存任务状态到文件信息和数据库 */
	private boolean saveTaskStatus(DownloadIndex downloadIndex,
			int downloadStatus) {
		// A null index is treated as a failed save; otherwise the result is whatever the manager's
		// save returns, even when the task info is missing.
		if (downloadIndex == null) {
			return false;
		}
		// 修改文件状态
		DownloadFileInfo fileInfo = DownloadTaskManager.getFileInfo(downloadIndex);
		if (fileInfo != null && downloadStatus != fileInfo.getDownloadStatus()) {
			fileInfo.setDownloadStatus(downloadStatus);
		}
		// 保存更改的文件信息
		return DownloadTaskManager.saveFileInfo(downloadIndex);
	}

	/** 更新到FileDownloader 及 表 */
	private boolean updateFileDownloader(DownloadIndex downloadIndex,
			int downloadStatus) {
		// Only status 4 sets the downloader's stop flag; other statuses leave it as is before the
		// downloader is stored again.
		boolean success = false;
		if (downloadIndex == null) {
			return success;
		}
		FileDownloader fileDownloader = DownloadTaskManager.getDownloader(downloadIndex);
		if (fileDownloader != null) {
			if (4 == downloadStatus) {
				if (!fileDownloader.isStopped()) {
					fileDownloader.setStopped(true);
				}
			}
			// 更新到fileDownloader
			DownloadTaskManager.putDownloader(fileDownloader);
			success = true;
		}
		return success;
	}

	private void stopServiceByCommand(Intent intent) {
		// Set before cancelling, so no new start slips in while tasks are paused; the service
		// itself stops later through the 101 idle check.
		stopped = true;
		cancelAllDownloads();
		Logger.debug("DownloadService",
				"receiveStopServiceCmd: ");
	}

	/** 处理暂停下载命令 */
	private void handleAddDownloads(Intent intent) {
		// 下载索引
		ArrayList<DownloadIndex> downloadIndexs = (ArrayList<DownloadIndex>) intent
				.getSerializableExtra("downloadIndex");
		// 传入下载索引为空，表示处理全部下载
		if (CollectionUtils.isEmpty(downloadIndexs)) {
			// A null or empty list means every task: the queue is reset and all tasks are paused.
			clearAllTasks();
		} else {
			requestPause(downloadIndexs);
		}
	}

	/** 重置队列并暂停所有任务 */
	private void clearAllTasks() {
		// Message 102 runs pauseAll on the handler thread.
		DownloadTaskManager.resetQueue();
		messageHandler
				.sendEmptyMessage(102);
	}

	/**
	 * Stop flags are set here on the calling thread so downloaders can halt before message 4 is
	 * handled; each index goes into the pause list whether or not it has a downloader.
	 */
	private synchronized void requestPause(ArrayList<DownloadIndex> downloadIndexs) {
		if (CollectionUtils.isEmpty(downloadIndexs)) {
			return;
		}
		Map<String, Object> objectMap = new HashMap<String, Object>();
		ArrayList<DownloadIndex> pauseIndexs = new ArrayList<DownloadIndex>();
		for (DownloadIndex downloadIndex : downloadIndexs) {
			FileDownloader fileDownloader = DownloadTaskManager
					.getDownloader(downloadIndex);
			if (fileDownloader != null) {
				// 停止标志
				fileDownloader.setStopped(true);
			}
			// 添加到要暂停的队列里
			pauseIndexs.add(downloadIndex);
		}

		if (!CollectionUtils.isEmpty(pauseIndexs)) {
			objectMap.put("downloadIndex", pauseIndexs);
			// 设置停止标志后，发送暂停消息
			Message message = messageHandler.obtainMessage();

			message.what = 4;
			message.obj = objectMap;
			messageHandler.sendMessage(message);
		}
	}

	private void cancelAllDownloads() {
		// Unlike message 102, this runs pauseAll directly on the calling thread, then removes
		// every notification the notifier shows.
		if (DownloadTaskManager.isTaskListEmpty()) {
			return;
		}
		pauseAll();
		// 取消所有通知
		notifier.cancelAll();
		Logger.debug("DownloadService",
				"cancelAllDownload: ");
	}

	/** 上报错误 */
	private void reportTaskError(DownloadIndex downloadIndex,
			int errorType) {
		// Every reported error uses status 5, passing the given code through to the cmd -1
		// broadcast.
		notifyTaskState(downloadIndex, 5,
				errorType);
	}

	private String fileNameFromUrl(String downloadUrl) {
		String fileName = downloadUrl
				.substring(downloadUrl.lastIndexOf('/') + 1);
		// 截取合法的文件名
		if (fileName.contains("?")) {
			fileName = fileName.substring(0, fileName.indexOf("?"));
		}
		return fileName;
	}

	/**
	 * Does nothing when no service instance is alive; otherwise pauses all tasks without setting
	 * stopped, so later starts still work.
	 */
	public static void forceStopService() {
		Logger.debug("DownloadService", "forceStopService: ");
		if (instance == null || instance.get() == null) {
			return;
		}
		instance.get().cancelAllDownloads();
		Logger.debug("DownloadService", "forceStopService cancelAllDownload: ");
	}

	final class CommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing cmd reads as -1 and is ignored; cmd 4 pauses the listed tasks, or all of
			// them, and cmd 100 stops the service.
			int msgCode = intent.getIntExtra("cmd", -1);
			switch (msgCode) {
			case 4:
				handleAddDownloads(intent);
				break;
			case 100:
				stopServiceByCommand(intent);
				break;
			}
		}
	}

}
