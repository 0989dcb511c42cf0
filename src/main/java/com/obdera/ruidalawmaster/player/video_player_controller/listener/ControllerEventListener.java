package com.obdera.ruidalawmaster.player.video_player_controller.listener;

/**
 * 播放器控制层(播放中、准备、完成、错误、手势各界面)向宿主发出的事件。
 * <p>
 * 宿主有课程视频播放页、试看页和小窗播放三种，各自只实现其中用得到的回调，其余保持默认空实现。
 * 控制层各界面发出的事件(如 onRepeatPlay、onNextPlay)默认转给宿主实现的对应回调。
 */
public interface ControllerEventListener {

    /* ---------------- 宿主回调：课程视频播放页 ---------------- */

    /**
     * 播放器停止
     */
    default void onPlayerStopped() {
    }

    /**
     * 重新加载并播放当前视频
     */
    default void replayCurrent() {
    }

    /**
     * 当前是否为最后一个视频
     */
    default boolean isLastVideo() {
        return false;
    }

    /**
     * 从头重播当前视频
     */
    default void onPlayNext() {
    }

    /**
     * 播放下一个视频
     */
    default void playNextVideo() {
    }

    /**
     * 关闭播放页
     */
    default void closePage() {
    }

    /**
     * 切换到音频播放
     */
    default void exitToDetail() {
    }

    /**
     * 全屏时的设置弹窗
     */
    default void pausePlayer() {
    }

    /**
     * 竖屏时的设置面板
     */
    default void resumePlayer() {
    }

    /**
     * 显示目录
     */
    default void updateCatalog() {
    }

    /**
     * 进入小窗播放
     */
    default void enterPipMode() {
    }

    /**
     * 截图
     */
    default void takeScreenshot() {
    }

    /* ---------------- 宿主回调：试看页 ---------------- */

    default void onDownloadClick() {
    }

    default void onPlayPause() {
    }

    default void onShareClick() {
    }

    default void onReplayClick() {
    }

    default void onDefinitionClick() {
    }

    default void onPlayStart() {
    }

    default void onSpeedClick() {
    }

    default void onFullScreenClick() {
    }

    /**
     * 返回按钮(准备界面的返回也走这里)
     */
    default void onBackClick() {
        closePage();
        onBackClicked();
    }

    default void onPlayComplete() {
    }

    default void onRetryClick() {
    }

    default boolean isOfflinePlay() {
        return false;
    }

    /* ---------------- 宿主回调：小窗播放 ---------------- */

    default void onReplayClicked() {
    }

    default void onBackClicked() {
    }

    /**
     * 是否还有下一节
     */
    default boolean hasNextChapter() {
        return true;
    }

    default void onNextClicked() {
    }

    default void onShareClicked() {
    }

    default void onSpeedClicked() {
    }

    default void onScaleClicked() {
    }

    default void onDecoderClicked() {
    }

    default void onSettingClicked() {
    }

    default void onLockClicked() {
    }

    default void onCastClicked() {
    }

    default void onFeedbackClicked() {
    }

    /* ---------------- 控制层界面发出的事件 ---------------- */

    /**
     * 完成界面：重新播放
     */
    default void onRepeatPlay() {
        onPlayNext();
        onReplayClick();
        onReplayClicked();
    }

    /**
     * 试看完成界面：重新播放
     */
    default void onReplay() {
        onRepeatPlay();
    }

    /**
     * 完成界面：播放下一个
     */
    default void onNextPlay() {
        playNextVideo();
        onNextClicked();
    }

    /**
     * 播放完成后自动播放下一个
     */
    default void playNext() {
        onNextPlay();
    }

    /**
     * 完成界面是否隐藏"下一个"
     */
    default boolean isNextHidden() {
        return isLastVideo() || !hasNextChapter();
    }

    /**
     * 试看完成界面是否隐藏"下一个"
     */
    default boolean shouldHideNextPlay() {
        return isNextHidden();
    }

    /**
     * 错误界面：重试
     */
    default void onRetry() {
        replayCurrent();
        onRetryClick();
    }

    /**
     * 准备界面：开始播放
     */
    default void onStartPlayClick() {
        replayCurrent();
        onPlayStart();
    }

    /**
     * 全屏设置
     */
    default void onFullScreenSettings() {
        pausePlayer();
        onSettingClicked();
    }

    default void onFullScreenSettingClick() {
        onFullScreenSettings();
    }

    /**
     * 竖屏设置
     */
    default void onSettings() {
        resumePlayer();
    }

    default void onPortraitSettingClick() {
        onSettings();
    }

    /**
     * 目录
     */
    default void onChapterClick() {
        updateCatalog();
    }

    /**
     * 截图
     */
    default void onScreenShotClick() {
        takeScreenshot();
    }

    /**
     * 切换为音频
     */
    default void onSwitchAudioClick() {
        exitToDetail();
    }

    /**
     * 切换播放方式(小窗)
     */
    default void onCutPlayTypeClick() {
        enterPipMode();
    }

    default void onSwitchPlayType() {
        onCutPlayTypeClick();
    }
}
