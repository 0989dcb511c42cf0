/*
 * Wraps an IjkMediaPlayer in a FrameLayout that plays a stream URL onto a TextureView held in an
 * inner container. The constructor builds the container, takes audio focus, and creates and
 * configures the player once. Each start call resets the player and then takes one of two paths.
 * When video is wanted and no SurfaceTexture is held yet, it adds the texture view and waits for
 * surfaceListener to receive a texture and call prepare; otherwise it prepares at once. prepare
 * sets the options and data source, attaches the Surface and calls prepareAsync, and
 * mOnPreparedListener starts playback. Player events go to an OnLivingVideoPlayerListener, and
 * release gives up audio focus, the player and the texture.
 */
package com.tortavo.xyandroidplayskd.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.inter.listener.OnLivingVideoPlayerListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnSurfaceListener;
import com.tortavo.xyandroidplayskd.utils.DimenUtil;
import com.tortavo.xyandroidplayskd.utils.TextureVideoViewOutlineProvider;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.xyandroidplayskd.view.VideoTextureView;

import java.io.IOException;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IjkMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IjkTimedText;

public class LivingVideoPlayer extends FrameLayout {

  private String TAG="LivingVideoPlayerListener";

  private Context mContext;
  private IMediaPlayer mMediaPlayer;
  private FrameLayout mContainer;
  private VideoTextureView mTextureView;
  /**
   * Texture from the view's first onSurfaceAvailable; it is kept while views come and go so it can
   * be reattached, and is dropped only by cleanSurface or releaseTextureView.
   */
  private SurfaceTexture mSurfaceTexture;
  /**
   * Surface wrapping mSurfaceTexture that the player renders into; prepare creates it lazily.
   */
  private Surface mSurface;
  private AudioManager mAudioManager;

  /**
   * 初始化打开流
   */
  private String url="";

  /**
   * 当前音量
   */
  private int volume;

  public LivingVideoPlayer(Context context) {
    this(context,null);
  }

  public LivingVideoPlayer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LivingVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext=context;
    // init must run after mContext is set, because every view it builds uses mContext.
    init();
  }

  /**
   * 初始化组件
   */
  private void init() {
    mContainer=new FrameLayout(mContext);
    FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The container fills this view and holds the texture view, so enterFullScreen can move both
    // together.
    addView(mContainer,params);
    //管理音频，音量 静音
    initAudioManager();
    //初始化视频播放器
    initMediaPlayer();
  }

  /**
   * 音频管理器，管理音量，静音
   */
  private void initAudioManager() {
    if (mAudioManager == null) {
      mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
      if (mAudioManager != null) {
        // Focus is requested once, with no change listener, for the life of this view;
        // releaseAudioManager gives it back.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN);
      }
    }
  }

  /**
   * 初始化TextureView
   */
  private void initTextureView() {
    // The guard stops repeated start calls from stacking views; cleanSurface nulls the field so
    // the next start adds a fresh view.
    if (mTextureView!=null)return;
    mTextureView=new VideoTextureView(mContext);
    mTextureView.setOnSurfaceListener(surfaceListener);
    // Adding the view leads to onSurfaceAvailable, which stores the texture and calls prepare.
    mTextureView.addTextureView(mContainer,mTextureView);
    // Applied right after creation, because setRaduis called before any view exists returns early
    // from updateRadius.
    updateRadius();
  }

  private boolean isRaduis=true;
  public void setRaduis(boolean radius){
    isRaduis=radius;
    updateRadius();
  }
  /**
   * Both branches install the same outline provider with a 5dp or 0dp corner; below Lollipop
   * nothing is changed.
   */
  private void updateRadius() {
    if (mTextureView==null)return;
    if (isRaduis){
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        mTextureView.setOutlineProvider(new TextureVideoViewOutlineProvider(DimenUtil.dip2px(getContext(),5)));
        mTextureView.setClipToOutline(true);
      }
    }else{
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        mTextureView.setOutlineProvider(new TextureVideoViewOutlineProvider(DimenUtil.dip2px(getContext(),0)));
        mTextureView.setClipToOutline(true);
      }
    }
  }


  /**
   * 视频播放器初始化
   */
  private void initMediaPlayer() {
    // Only init calls this, so the player is created once per view, then configured and given its
    // listeners.
    if (mMediaPlayer==null){
      mMediaPlayer=new IjkMediaPlayer();
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      setIjkMediaPlayerOption();
      setIjkMediaPlayerListener();
    }
  }

  /**
   * 设置播放器参数
   */
  private void setIjkMediaPlayerOption() {
    //最大探测时长
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
    //缩短探测时长，加快打开
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
    //开启soundtouch变速
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"soundtouch",1);
    //设置刷新packet
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1L);
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5L);

    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);

    //抽帧 慢人眼看不出来
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30L);

    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);

    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);


    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L); // 跳帧
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);

    //禁用检查range support
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);

    //如果打开硬解码有花屏 设置不用硬解码
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L);
    //是否转屏
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L); // 硬解时处理分辩率变化
    //设置默认User_agent
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"user_agent", "android");

    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtmp_buffer", 0);
    ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtmp_buffer_size", 0);
  }

  /**
   * 播放监听器
   */
  private void setIjkMediaPlayerListener() {
    mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
    mMediaPlayer.setOnCompletionListener(onCompletionListener);
    mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
    mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
    mMediaPlayer.setOnErrorListener(mOnErrorListener);
    mMediaPlayer.setOnInfoListener(mOnInfoListener);
    mMediaPlayer.setOnTimedTextListener(mOnTimedTextListener);
  }

  private boolean isFitScreen=false;

  public String getUrl(){
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getVolume() {
    return volume;
  }

  public void setVolume(int volume) {
    this.volume = volume;
  }

  /**
   * Replays the current url with the hasVideo flag left by the last two-argument start, and unlike
   * the other overloads it does not skip a repeated url.
   */
  public void start(){
    if (mSurfaceTexture==null&&hasVideo){
      resetMediaPlayer();
      initTextureView();
    }else{
      resetMediaPlayer();
      prepare();
    }
  }

  /**
   * Returns false whenever no url is held, including after stop, so a stopped player never
   * matches.
   */
  public boolean isSameUrl(String uurl){
    if (TextUtils.isEmpty(url))return false;
      return uurl.equals(url);
  }

  /**
   * 开始播放
   * @param url 播放地址
   */
  public void start(String url){
    KLog.d(TAG+" start "+url);
    // A repeated url is ignored, so callers can call this on every refresh without restarting the
    // stream; stop clears url so the same address can be started again.
    if (TextUtils.isEmpty(url)||url.equals(this.url)){
      return;
    }
    this.url=url;
    // Unlike the two-argument overload, this waits for a texture whenever none is held, whatever
    // hasVideo is.
    if (mSurfaceTexture==null){
      // The player is reset first because setDataSource in prepare needs it back in its idle
      // state.
      resetMediaPlayer();
      initTextureView();
    }else{
      resetMediaPlayer();
      prepare();
    }
  }

  /**
   * Set by the two-argument start; false lets an audio-only stream prepare without a texture view.
   */
  private boolean hasVideo=true;

  public void start(String url, boolean hasVideo) {
    KLog.d(TAG+" start "+url);
    if (TextUtils.isEmpty(url)||url.equals(this.url)){
      return;
    }
    this.url=url;
    this.hasVideo=hasVideo;
    // Example: start(u, false) with no texture skips the view and prepares at once with no
    // Surface; start(u, true) with no texture adds the view and prepares later from
    // onSurfaceAvailable.
    if (mSurfaceTexture==null&&hasVideo){
      resetMediaPlayer();
      initTextureView();
    }else{
      resetMediaPlayer();
      prepare();
    }
  }

  /**
   * 设置播放资源让ijk prepare
   */
  private void prepare() {
    // Options are set again on every prepare, because resetMediaPlayer runs before each one.
    try {
      //保证对于管理器设置的参数有效
      setIjkMediaPlayerOption();
      KLog.d(TAG+" prepare "+url);
      // url is null after stop or cleanUrl; the player then stays reset with no source, and
      // nothing plays.
      if (url==null)return;
      Uri uri=Uri.parse(url);
      // No extra headers are passed, and the application context is used for the source.
      mMediaPlayer.setDataSource(mContext.getApplicationContext(),uri,null);
      // The Surface wrapper is built once and kept across streams. releaseTextureView and
      // cleanSurface release it and clear it.
      if (mSurface==null&&mSurfaceTexture!=null){
        mSurface=new Surface(mSurfaceTexture);
      }
      // Without a Surface, as on an audio-only start, the player is prepared with no video output.
      if (mSurface!=null)mMediaPlayer.setSurface(mSurface);
      mMediaPlayer.setScreenOnWhilePlaying(true);
      // This runs asynchronously: playback begins in mOnPreparedListener, since start-on-prepared
      // is set to 0 in the options.
      mMediaPlayer.prepareAsync();
    } catch (IOException e) {
      // A source that fails to open is only printed here; no listener callback reports it.
      e.printStackTrace();
    }
  }

  public void pause() {
    KLog.d(TAG+" pause ");
    mMediaPlayer.pause();
  }

  /**
   * Clearing url after stopping lets start(url) accept the same address again and makes isSameUrl
   * return false.
   */
  public void stop(){
    KLog.d(TAG+" stop ");
    if (mMediaPlayer!=null)mMediaPlayer.stop();
    cleanUrl();
  }

  public void resume() {
    mMediaPlayer.start();
  }

  /**
   * Order is audio focus, then player, then texture; the gc call is only a request to the runtime.
   */
  public void release() {
    KLog.d(TAG+" release ");
    releaseAudioManager();
    releaseMediaPlayer();
    releaseTextureView();
    Runtime.getRuntime().gc();
  }

  /**
   * Only drops the references. The next start sees a null texture and builds a new view. The old
   * Surface is released so prepare builds a new one for the new texture.
   */
  public void cleanSurface() {
    // The view is taken out of the container before its reference is dropped, so the next
    // initTextureView adds exactly one new view.
    if (mTextureView != null)
      mContainer.removeView(mTextureView);
    mTextureView = null;
    mSurfaceTexture = null;
    if (mSurface != null) {
      mSurface.release();
      mSurface = null;
    }
  }

  private void releaseAudioManager() {
    KLog.d(TAG+" releaseMediaPlayer "+url);
    if (mAudioManager!=null){
      mAudioManager.abandonAudioFocus(null);
      mAudioManager=null;
    }
  }

  private void releaseMediaPlayer() {
    KLog.d(TAG+" releaseMediaPlayer ");
    if (mMediaPlayer!=null){
      mMediaPlayer.release();
      mMediaPlayer=null;
    }
  }

  private void resetMediaPlayer() {
    KLog.d(TAG+" resetMediaPlayer ");
    if (mMediaPlayer!=null){
      // The player is stopped before reset so that any stream in progress ends first.
      mMediaPlayer.stop();
      mMediaPlayer.reset();
    }
  }

  private void releaseTextureView() {
    KLog.d(TAG+" releaseTextureView ");
    // The Surface goes before the texture it wraps.
    if (mSurface!=null){
      mSurface.release();
      mSurface=null;
    }
    if (mSurfaceTexture!=null){
      mSurfaceTexture.release();
      mSurfaceTexture=null;
    }
  }

  OnSurfaceListener surfaceListener=new OnSurfaceListener() {
    @Override
    public void onSurfaceAvailable(final SurfaceTexture surface) {
      // On the first texture it is stored and prepare runs. If a view reports a texture while one
      // is already held, the held texture is put back into that view so video continues on it.
      if (mSurfaceTexture==null){
        mSurfaceTexture=surface;
        prepare();
      }else{
        // setSurfaceTexture needs API 16; on older devices the new view keeps its own texture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        mTextureView.setSurfaceTexture(mSurfaceTexture);
      }
    }

    @Override
    public void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceUpdated(SurfaceTexture surface) {

    }

    @Override
    public boolean onSurfaceDestroyed(SurfaceTexture surface) {
      // The stored texture is not cleared here; it stays in mSurfaceTexture for reattachment and
      // is released only by releaseTextureView.
      return false;
    }
  };

  private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(IMediaPlayer mp) {
      // Playback starts here rather than on its own, before the outside onPrepared fires, so that
      // callback sees a player already started.
      KLog.d(TAG+" onPrepared ");
      //准备好就播放
      mp.start();
      if (onLivingVideoPlayerListener!=null){
        onLivingVideoPlayerListener.onPrepared();
      }
    }
  };

  private IMediaPlayer.OnCompletionListener onCompletionListener=new IMediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(IMediaPlayer mp) {
      // Completion is only logged; nothing is reset or reported.
      KLog.d(TAG+" onCompletion ");
    }
  };
  /**
   * 视频加载进度
   */
  private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
      KLog.d(TAG+" onBufferingUpdate "+percent);
    }
  };

  /**
   * 视频尺寸变化
   */
  private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
      // The size goes first to the outside listener, then to the texture view to resize it; with
      // no view, as for audio only, only the listener hears it.
      if (onLivingVideoPlayerListener!=null)
        onLivingVideoPlayerListener.onVideoSizeChanged(width,height);
      if (mTextureView!=null){
        mTextureView.adaptVideoSize(width, height);
      }
    }
  };

  private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int errorType, int errorCode) {
      KLog.d(TAG+" mOnErrorListener "+errorType+" " +errorCode);
      if (onLivingVideoPlayerListener!=null)
      onLivingVideoPlayerListener.onError(errorType,errorCode);
      // Returning false leaves further error handling to the player; the outside listener has
      // already been told.
      return false;
    }
  };

  private IMediaPlayer.OnInfoListener mOnInfoListener =new IMediaPlayer.OnInfoListener() {
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
      Log.i("main","状态 i:"+i);
      KLog.d(TAG+" mOnInfoListener "+i);
      // Buffering start and end map to onStuck(true) and onStuck(false), and the first rendered
      // video frame maps to onFirstRender; any other info code is only logged.
      if (i == IjkMediaPlayer.MEDIA_INFO_BUFFERING_START) {
        // 播放器开始缓存
        if (onLivingVideoPlayerListener!=null)
        onLivingVideoPlayerListener.onStuck(true);
        Log.i("main","开始卡顿");
      } else if (i == IjkMediaPlayer.MEDIA_INFO_BUFFERING_END) {
        Log.i("main","停止卡顿");
        // 缓存结束
        if (onLivingVideoPlayerListener!=null)
        onLivingVideoPlayerListener.onStuck(false);
      }else if (i==IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
        //视频播放了
        KLog.d(TAG+"MEDIA_INFO_VIDEO_RENDERING_START");
        if (onLivingVideoPlayerListener!=null)onLivingVideoPlayerListener.onFirstRender();
      }
      return false;
    }
  };

  private OnLivingVideoPlayerListener onLivingVideoPlayerListener;

  public void onOrientationLandscape() {
    Activity activity = VideoPlayerUtils.scanForActivity(mContext);
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  public void onOrientationReverseLandscape() {
    Activity activity = VideoPlayerUtils.scanForActivity(mContext);
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
  }

  public void enterFullScreen() {
    //隐藏actionbar
    VideoPlayerUtils.hideActionBar(mContext);

    // The container, texture view included, is moved out of this view into the activity's content
    // view and sized to fill it.
    ViewGroup decorView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
        .findViewById(android.R.id.content);
    removeView(mContainer);
    FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    decorView.addView(mContainer,params);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  /**
   * Starts at 1, so a first setSpeed(1) changes nothing.
   */
  private float curSpeed=1;

  public void setOnLivingVideoPlayerListener(OnLivingVideoPlayerListener onLivingVideoPlayerListener) {
    this.onLivingVideoPlayerListener = onLivingVideoPlayerListener;
  }

  public void cleanUrl() {
    url=null;
  }

  /**
   * This and the buffer getters below return 0 when there is no player.
   */
  public long getFrameTs(){
    if (mMediaPlayer!=null){
      return mMediaPlayer.getFrameTs();
    }
    return 0;
  }

  public long getVideoBufferDuration(){
    if (mMediaPlayer!=null){
      return mMediaPlayer.getVideoCachedDuration();
    }
    return 0;
  }

  public long getAudioBufferDuration() {
    if (mMediaPlayer!=null){
      return mMediaPlayer.getAudioCachedDuration();
    }
    return 0;
  }

  public long getVideoCachedBytes() {
    if (mMediaPlayer!=null){
      return mMediaPlayer.getVideoCachedBytes();
    }
    return 0;
  }

  public long getAudioCachedBytes() {
    if (mMediaPlayer!=null){
      return mMediaPlayer.getAudioCachedBytes();
    }
    return 0;
  }

  public long getVideoCachedPackets() {
    if (mMediaPlayer!=null){
      return mMediaPlayer.getVideoCachedPackets();
    }
    return 0;
  }

  public long getAudioCachedPackets() {
    if (mMediaPlayer!=null){
      return mMediaPlayer.getAudioCachedPackets();
    }
    return 0;
  }

  private IMediaPlayer.OnTimedTextListener mOnTimedTextListener =new IMediaPlayer.OnTimedTextListener() {
    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
    }
  };

  public void setSpeed(float curSpeed) {
    // Equal values are skipped; the new value is stored even with no player, but this is the only
    // place it is sent to one.
    if (this.curSpeed==curSpeed)return;
    this.curSpeed = curSpeed;
    if (mMediaPlayer!=null)
    mMediaPlayer.setSpeed(curSpeed);
  }

  /**
   * Sizes the texture view so the video covers the whole screen at its own aspect ratio.
   */
  private void textureFitfitScreen(int width,int height) {
    int videoWidth = width;
    int videoHeight = height;
    int screenWidth = DimenUtil.getScreenWidth(getContext());
    int screenHeight = DimenUtil.getScreenHeight(getContext());
    //视频宽高比
    double videoRatio = videoWidth * 1.0 / videoHeight;
    //屏幕宽高比
    double screenRatio = screenWidth * 1.0 / screenHeight;
    // Scales up whichever side falls short and lets the other overflow. Example: video 1920x1080
    // (about 1.78) on a 1080x2340 screen (about 0.46): videoRatio is larger, so width becomes
    // (int)(2340*1.78)=4160 and height stays 2340.
    if (videoRatio < screenRatio) {
      screenHeight = (int) (screenWidth / videoRatio);
    } else {
      screenWidth = (int) (screenHeight * videoRatio);
    }
    mTextureView.adaptVideoSize(screenWidth,screenHeight);
  }

  public void setFitScreen(boolean isFitScreen){
    this.isFitScreen=isFitScreen;
  }

  public boolean isPlaying() {
    // Reports false when there is no player.
    if (mMediaPlayer!=null)return mMediaPlayer.isPlaying();
    return false;
  }
}
