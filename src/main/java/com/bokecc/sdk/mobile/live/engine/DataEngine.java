/*
 * Loads the data for a recorded session replay and then feeds pages, page animations and drawing
 * strokes to a listener as playback time advances. replayPrepare stores the login info and resets
 * cached results, fetch states and playback cursors. doLogin must then succeed, because
 * rejectIfNotLogin checks both loginInfo and loginResponse, and the later requests send the roomId
 * and sessionId saved at login. autoConfigureReplayAll logs in and then starts the media, dot and
 * content fetches together; the content fetch chains role address, then rule, then metadata
 * through ReplayMetaDataApi. Results are kept in fields and read through the fetch getters, while
 * dataEngineUpdatePlayTime walks cached lists with saved indices so that each call resumes where
 * the previous one stopped.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;

import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.network.replay.callback.RequestCallBack;
import com.bokecc.sdk.mobile.live.network.replay.model.LoginResponse;
import com.bokecc.sdk.mobile.live.network.replay.model.MetaDataRule;
import com.bokecc.sdk.mobile.live.network.replay.model.ReplayDotInfo;
import com.bokecc.sdk.mobile.live.network.replay.model.RuleAddress;
import com.bokecc.sdk.mobile.live.network.replay.api.request.ContentRoleRequest;
import com.bokecc.sdk.mobile.live.network.replay.api.request.DotRequest;
import com.bokecc.sdk.mobile.live.network.replay.api.request.LoginRequest;
import com.bokecc.sdk.mobile.live.network.replay.api.request.MediaRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.converter.PageInfoConverter;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

public class DataEngine {
	private static final String TAG = "DataEngine";

	// /////////////////////////////登录 begin//////////////////////////////
	private ReplayLoginInfo loginInfo;

	public ReplayLoginInfo getReplayLoginInfo() {
		return loginInfo;
	}

	private LoginResponse loginResponse;

	public LoginResponse getReplayLoginResponse() {
		return loginResponse;
	}

	private LoginRequest loginRequest;

	private Context context;

	/**
	 * Resets all per-replay state so that a new replay never sees an earlier one's results, fetch
	 * states or cursors. needMergeGlobal returns to true so that global strokes are merged again.
	 * loginInfo must be non-null, because the log line calls toString on it.
	 */
	public void replayPrepare(Context ctx, ReplayLoginInfo loginInfo) {
		this.context = ctx;
		this.loginInfo = loginInfo;
		this.loginResponse = null;
		this.mediaUrlInfo = null;
		this.ruleAddress = null;
		this.mediaState = FetchState.IDLE;
		this.metaDataState = FetchState.IDLE;
		this.metaDataApi = null;
		this.dotInfo = null;
		this.dotFetched = false;
		this.pagesLoaded = false;
		this.pagesCache = null;
		this.animationCache = null;
		resetPage();
		this.pageIndex = 0;
		this.animationIndex = 0;
		this.lastPlayTime = -1;
		this.needMergeGlobal = true;
		ELog.d(TAG, "replayPrepare:" + loginInfo.toString());
	}

	public interface Callback<T> {
		void onResult(T response);
	}

	/**
	 * Receives the latch created by the latest successful autoConfigureReplayAll login, or null if
	 * there was none, so the caller can tell when the parallel fetches have all reported.
	 */
	public interface AutoCallBack<T> {
		void onResult(CountDownLatch latch, T response);
	}

	/**
	 * Used by autoConfigureReplayAll to chain its fetches after login; the engine is passed back
	 * so the follow-up calls run on the same instance.
	 */
	private interface LoginCallBack<T> {
		void onLoginResult(DataEngine engine, T response);
	}

	public void doLogin(final Callback<Response> callback) {
		doLogin(callback, null);
	}

	/**
	 * Builds a LoginRequest whose handler reports through both callbacks. callback is always
	 * notified before loginCallBack, so the caller sees the login result before
	 * autoConfigureReplayAll starts any fetch. On failure, both callbacks get the request's code
	 * and message.
	 */
	public void doLogin(final Callback<Response> callback,
			final LoginCallBack<Response> loginCallBack) {
		ELog.d(TAG, "doLogin");
		loginRequest = new LoginRequest(loginInfo, new RequestCallBack() {
			@Override
			public void onSuccess(Object obj) {
				handleLogin((LoginResponse) obj);
			}

			public void handleLogin(LoginResponse response) {
				// A non-null loginResponse is what rejectIfNotLogin later checks. roomId and
				// sessionId are kept because the media, dot and content requests send them.
				loginResponse = response;
				roomId = response.getRoomId();
				sessionId = response.getSessionId();
				Response resp = new Response(EventType.LOGIN, true,
						ErrorCode.SUCCESS.getCode(), "");
				if (callback != null) {
					callback.onResult(resp);
				}
				if (loginCallBack != null) {
					loginCallBack.onLoginResult(DataEngine.this, resp);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				Response resp = new Response(EventType.LOGIN, false, code, msg);
				ELog.e(TAG, "doLogin:" + resp.toString());
				if (callback != null) {
					callback.onResult(resp);
				}
				if (loginCallBack != null) {
					loginCallBack.onLoginResult(DataEngine.this, resp);
				}
			}
		});
	}

	// /////////////////////////////登录 end//////////////////////////////

	// /////////////////////////////历史数据总接口-begin//////////////////////////////
	private CountDownLatch latch;

	/**
	 * callback must be non-null, since the not-prepared branch calls it directly. It receives each
	 * step's own Response rather than one summary. A failed login starts no fetch and creates no
	 * new latch.
	 */
	public void autoConfigureReplayAll(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		if (loginInfo == null) {
			ELog.e(TAG, "autoConfigureReplayAll error,not call replayPrepare ");
			callback.onResult(new Response(EventType.NOT_LOGIN, false,
					ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
			return;
		}
		doLogin(callback, new LoginCallBack<Response>() {
			@Override
			public void onLoginResult(DataEngine engine, Response response) {
				if (response.isSuccess) {
					// Five counts, one from each of the media request, dot request, role address
					// request, rule request and metadata load. Each of these handlers counts down
					// once when it reports.
					latch = new CountDownLatch(5);
					// 同时请求多项数据
					engine.doFetchMediaInfo(callback, autoCallBack);
					engine.doFetchDotInfo(callback, autoCallBack);
					engine.configureContentData(callback, autoCallBack);
				}
			}
		});
	}

	// /////////////////////////////历史数据总接口-end//////////////////////////////

	// /////////////////////////////历史数据具体接口-begin//////////////////////////////

	public void doFetchDotInfo(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		// dotFetched is set only after both callbacks have returned, so isDotFetched still reads
		// false inside those callbacks.
		if (rejectIfNotLogin(callback)) {
			return;
		}
		ELog.d(TAG, "doFetchDotInfo");
		dotRequest = new DotRequest(sessionId, loginInfo.getUserId(),
				loginInfo.getRecordId(), new RequestCallBack() {
					@Override
					public void onSuccess(Object obj) {
						handleDotInfo((ReplayDotInfo) obj);
					}

					public void handleDotInfo(ReplayDotInfo response) {
						dotInfo = response;
						if (latch != null) {
							latch.countDown();
						}
						Response resp = new Response(EventType.DO_DOT, true,
								ErrorCode.SUCCESS.getCode(), "");
						if (callback != null) {
							callback.onResult(resp);
						}
						if (autoCallBack != null) {
							autoCallBack.onResult(latch, resp);
						}
						dotFetched = true;
					}

					@Override
					public void onFailure(int code, String msg) {
						Response resp = new Response(EventType.DO_DOT, false,
								code, msg);
						ELog.e(TAG, "doFetchDotInfo:" + resp.toString());
						if (latch != null) {
							latch.countDown();
						}
						if (callback != null) {
							callback.onResult(resp);
						}
						if (autoCallBack != null) {
							autoCallBack.onResult(latch, resp);
						}
						dotFetched = false;
					}
				});
	}

	public void configureContentData(final Callback<Response> callback) {
		configureContentData(callback, null);
	}

	/**
	 * Starts the three-step content chain. metaDataState becomes FETCHING at once, so
	 * isMetaDataFetched stays false until the metadata load finishes, and it drops back to IDLE if
	 * the role address or rule step fails.
	 */
	public void configureContentData(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		if (rejectIfNotLogin(callback)) {
			return;
		}
		ELog.d(TAG, "configureContentData");
		metaDataState = FetchState.FETCHING;
		fireContentRoleAddress(new Callback<Response>() { // 1.拉取分层数据地址
					@Override
					public void onResult(Response response) {
						handleRoleAddress(response);
					}

					public void handleRoleAddress(Response response) {
						if (response.isSuccess) {
							// The next step is started before the caller's callback hears about
							// this role address result, so the caller sees it after the rule
							// request is already under way.
							configureFirstLevelData(callback, autoCallBack);
						} else {
							metaDataState = FetchState.IDLE;
						}
						callback.onResult(response);
					}
				}, autoCallBack);
	}

	/**
	 * Requires ruleAddress from fireContentRoleAddress. Without it, fireContentRule only logs and
	 * returns, and neither callback is called.
	 */
	public void configureFirstLevelData(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		ELog.d(TAG, "configureFirstLevelData");
		fireContentRule(new Callback<Response>() { // 2.拉取分层规则
					@Override
					public void onResult(Response response) {
						handleRuleResult(response);
					}

					public void handleRuleResult(Response response) {
						if (response.isSuccess) {
							fireMetaData(callback, autoCallBack); // 3.拉取第一层数据
						} else {
							metaDataState = FetchState.IDLE;
						}
						callback.onResult(response);
					}

				}, autoCallBack);

	}

	/**
	 * Requires the metaDataApi created by fireContentRule; otherwise it returns without calling
	 * either callback. The listener is installed before any acquire call so that no result arrives
	 * unobserved. Failures of individual data types are only logged. metaDataState becomes
	 * FINISHED, and the latch counts down, only when ReplayMetaDataApi reports onMetaLoadSuccess.
	 */
	public void fireMetaData(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		ELog.d(TAG, "fireMetaData");
		if (metaDataApi == null) {
			ELog.e(TAG, "fireMetaData metaDataApi == null");
			return;
		}
		metaDataApi
				.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
					@Override
					public void onResult(int type, boolean isSuccess) {
						if (!isSuccess) {
							ELog.e(TAG, "fireMetaData error dataType:" + type);
						}
					}

					@Override
					public void onMetaLoadSuccess() {
						metaDataState = FetchState.FINISHED;
						ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");
						if (latch != null) {
							latch.countDown();
						}
						Response resp = new Response(EventType.DO_META_DATA,
								true);
						if (callback != null) {
							callback.onResult(resp);
						}
						if (autoCallBack != null) {
							autoCallBack.onResult(latch, resp);
						}

					}
				});
		// Set again here because callers can invoke fireMetaData directly, not only through
		// configureContentData.
		metaDataState = FetchState.FETCHING;

		// The page list is requested first with its own callback. The other five lists are
		// requested in parallel right after.
		metaDataApi.acquireReplayPages(new Callback<Response>() {  // 拉取元数据同时拉取文档页等数据
					@Override
					public void onResult(Response response) {
						handlePages(response);
					}

					public void handlePages(Response response) {
						if (response.isSuccess) {
							// pagesLoaded gates showDocPages. Draw data is requested only after
							// the page list has arrived.
							pagesLoaded = true;
							metaDataApi.acquireReplayDraw();
						} else {
							pagesLoaded = false;
						}
						callback.onResult(response);

					}

				});
		metaDataApi.acquireReplayAnimation();
		metaDataApi.acquireReplayBroadCasts();
		metaDataApi.acquireReplayChats();
		metaDataApi.acquireReplayQas();
		metaDataApi.acquireReplayPractices();
	}

	/**
	 * Each call creates a new ReplayMetaDataApi and replaces any earlier one, so the fetch getters
	 * and showDocPages/showDraws read from the latest instance. The rule response is forwarded
	 * unchanged, so the latch counts down whether the rule request succeeded or failed.
	 */
	public void fireContentRule(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		if (rejectIfNotLogin(callback)) {
			ELog.e(TAG, "fireContentRule error, not login");
			return;
		}
		if (ruleAddress == null) {
			ELog.e(TAG, "fireContentRule error,not call fireContentRoleAddress ");
			return;
		}
		ELog.d(TAG, "fireContentRule");
		metaDataApi = new ReplayMetaDataApi(loginInfo, context, ruleAddress);
		metaDataApi.acquireReplayMetaRule(new Callback<Response>() {
			@Override
			public void onResult(Response response) {
				handleMetaRule(response);
			}

			public void handleMetaRule(Response response) {
				if (latch != null) {
					latch.countDown();
				}
				if (callback != null) {
					callback.onResult(response);
				}
				if (autoCallBack != null) {
					autoCallBack.onResult(latch, response);
				}
			}
		});
	}

	/**
	 * On success it stores ruleAddress, which fireContentRule needs before it can build
	 * ReplayMetaDataApi.
	 */
	public void fireContentRoleAddress(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		if (rejectIfNotLogin(callback)) {
			return;
		}
		contentRoleRequest = new ContentRoleRequest(sessionId,
				loginInfo.getRecordId(), new RequestCallBack() {
					@Override
					public void onSuccess(Object obj) {
						handleRuleAddress((RuleAddress) obj);
					}

					public void handleRuleAddress(RuleAddress response) {
						ruleAddress = response;
						if (latch != null) {
							latch.countDown();
						}
						Response resp = new Response(EventType.DO_RULE_ADDRESS,
								true, ErrorCode.SUCCESS.getCode(), "");
						if (callback != null) {
							callback.onResult(resp);
						}
						if (autoCallBack != null) {
							autoCallBack.onResult(latch, resp);
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						Response resp = new Response(
								EventType.DO_RULE_ADDRESS, false, code, msg);
						ELog.e(TAG, "fireContentRoleAddress:" + resp.toString());
						if (latch != null) {
							latch.countDown();
						}
						if (callback != null) {
							callback.onResult(resp);
						}
						if (autoCallBack != null) {
							autoCallBack.onResult(latch, resp);
						}
					}
				});
	}

	/**
	 * mediaState blocks a second request only while one is in flight; that call returns without
	 * any callback. FINISHED does not block, so a later call fetches again. Failure goes back to
	 * IDLE so that a retry is allowed.
	 */
	public void doFetchMediaInfo(final Callback<Response> callback,
			final AutoCallBack<Response> autoCallBack) {
		if (rejectIfNotLogin(callback)) {
			return;
		}
		if (mediaState == FetchState.FETCHING) {
			return;
		}
		ELog.d(TAG, "doFetchMediaInfo");
		mediaState = FetchState.FETCHING;
		mediaRequest = new MediaRequest(loginInfo.getUserId(), roomId,
				loginInfo.getRecordId(), sessionId, new RequestCallBack() {
					@Override
					public void onSuccess(Object obj) {
						handleMediaInfo((ReplayUrlInfo) obj);
					}

					public void handleMediaInfo(ReplayUrlInfo response) {
						mediaUrlInfo = response;
						if (latch != null) {
							latch.countDown();
						}
						Response resp = new Response(EventType.DO_MEDIA, true,
								ErrorCode.SUCCESS.getCode(), "");
						if (callback != null) {
							callback.onResult(resp);
						}
						if (autoCallBack != null) {
							autoCallBack.onResult(latch, resp);
						}
						// Set after both callbacks, so isMediaFetched reads false inside them.
						mediaState = FetchState.FINISHED;
					}

					@Override
					public void onFailure(int code, String msg) {
						Response resp = new Response(EventType.DO_MEDIA, false,
								code, msg);
						ELog.e(TAG, "doFetchMediaInfo:" + resp.toString());
						if (latch != null) {
							latch.countDown();
						}
						if (callback != null) {
							callback.onResult(resp);
						}
						if (autoCallBack != null) {
							autoCallBack.onResult(latch, resp);
						}
						mediaState = FetchState.IDLE;
					}
				});
	}

	// /////////////////////////////历史数据具体接口-end//////////////////////////////

	// /////////////////////////////获取历史数据-begin//////////////////////////////

	public ReplayUrlInfo fetchReplayMedia() {
		// Null until a media request has succeeded.
		return mediaUrlInfo;
	}

	public ReplayDotInfo fetchReplayDotInfo() {
		return dotInfo;
	}

	public MetaDataRule fetchReplayMetaDataRule() {
		if (metaDataApi != null) {
			return metaDataApi.getDataRule();
		} else {
			return null;
		}
	}

	public RuleAddress fetchReplayMetaDataRuleAddress() {
		return ruleAddress;
	}

	/**
	 * Like the other list getters, this returns a fresh empty list before ReplayMetaDataApi
	 * exists, so callers never get null. After that, it returns whatever ReplayMetaDataApi holds.
	 */
	public ArrayList<ReplayStaticPageInfo> fetchReplayPagesList() {
		if (metaDataApi != null) {
			return metaDataApi.getPagesList();
		} else {
			return new ArrayList<ReplayStaticPageInfo>();
		}
	}

	public ArrayList<ReplayPageInfo> fetchReplayPagesListForUser(PageInfoConverter converter) {
		return ReplayStaticPageInfo.toReplayPageInfoList(
				fetchReplayPagesList(), converter);
	}

	public ArrayList<ReplayStaticBroadCastMsg> fetchReplayBroadCastMsgs() {
		if (metaDataApi != null) {
			return metaDataApi.getStaticBroadCastMsgs();
		} else {
			return new ArrayList<ReplayStaticBroadCastMsg>();
		}
	}

	public ArrayList<ReplayBroadCastMsg> fetchReplayBroadCastMsgsForUser() {
		return ReplayBroadCastMsg
				.toReplayBroadCastMsgList(fetchReplayBroadCastMsgs());
	}

	public ArrayList<ReplayStaticChatMsg> fetchReplayChatMsgs() {
		if (metaDataApi != null) {
			return metaDataApi.getStaticChatMsgs();
		} else {
			return new ArrayList<ReplayStaticChatMsg>();
		}
	}

	public TreeSet<ReplayChatMsg> fetchReplayChatMsgsForUser() {
		List<ReplayChatMsg> replayList = ReplayChatMsg
				.toReplayChatMsgList(fetchReplayChatMsgs());
		// The comparator is a ReplayChatMsg instance, so both ordering and de-duplication follow
		// its compare. Messages that compare equal collapse into one entry.
		TreeSet<ReplayChatMsg> chatList = new TreeSet<ReplayChatMsg>(
				new ReplayChatMsg());
		chatList.addAll(replayList);
		return chatList;
	}

	public ArrayList<ReplayStaticQAMsg> fetchReplayQaMsgs() {
		if (metaDataApi != null) {
			return metaDataApi.getStaticQaMsgs();
		} else {
			return new ArrayList<ReplayStaticQAMsg>();
		}
	}

	public TreeSet<ReplayQAMsg> fetchReplayQaMsgForUser() {
		return ReplayQAMsg.toReplayQAMsgList(fetchReplayQaMsgs());
	}

	public ArrayList<ReplayStaticPracticeMsg> fetchReplayPracticeMsgs() {
		if (metaDataApi != null) {
			return metaDataApi.getStaticPracticeMsgs();
		} else {
			return new ArrayList<ReplayStaticPracticeMsg>();
		}
	}

	public ArrayList<ReplayPracticeInfo> fetchReplayPracticeMsgsForUser() {
		return ReplayPracticeInfo
				.toReplayPracticeList(fetchReplayPracticeMsgs());
	}

	public List<ReplayDrawData> fetchReplayDrawDatas(String docId, int pNum) {
		List<ReplayDrawData> drawDataList;
		if (metaDataApi != null) {
			drawDataList = metaDataApi.getDrawDatas(docId, pNum);
		} else {
			drawDataList = Collections.synchronizedList(new ArrayList<ReplayDrawData>());
		}
		return drawDataList;
	}

	public ArrayList<ReplayStaticPageAnimation> fetchReplayAnimation() {
		if (metaDataApi != null) {
			return metaDataApi.getAnimationList();
		} else {
			return new ArrayList<ReplayStaticPageAnimation>();
		}
	}

	/**
	 * Global strokes that mergeGlobalDraws folds into each page's draw list.
	 */
	public ArrayList<ReplayDrawData> fetchReplayGlobalList() {
		if (metaDataApi != null) {
			return metaDataApi.getGlobalList();
		} else {
			return new ArrayList<ReplayDrawData>();
		}
	}

	// /////////////////////////////获取历史数据-end//////////////////////////////

	// /////////////////////////////数据缓存接口-begin//////////////////////////////
	private ReplayUrlInfo mediaUrlInfo;

	private ReplayDotInfo dotInfo;

	private ReplayMetaDataApi metaDataApi;

	private RuleAddress ruleAddress;

	/**
	 * True only after the page list has loaded. Until then, showDocPages does nothing.
	 */
	private boolean pagesLoaded;

	private MediaRequest mediaRequest;

	private DotRequest dotRequest;

	private ContentRoleRequest contentRoleRequest;

	private FetchState mediaState = FetchState.IDLE;

	private FetchState metaDataState = FetchState.IDLE;

	private boolean dotFetched;

	public boolean isMediaFetched() {
		return mediaState == FetchState.FINISHED;
	}

	public boolean isMetaDataFetched() {
		return metaDataState == FetchState.FINISHED;
	}

	public boolean isDotFetched() {
		return dotFetched;
	}

	/**
	 * Called from dataEngineUpdatePlayTime while the engine's lock is held, on the caller's
	 * thread.
	 */
	public interface DataCallBack {
		void dataEngineDidFetchPageDataAtTime(long time, ReplayStaticPageInfo pageInfo);

		void dataEngineDidFetchAnimationDataAtTime(long time, ReplayStaticPageAnimation animationInfo);

		void dataEngineDidFetchDrawDataAtTime(long time, List<ReplayDrawData> drawList);
	}

	/**
	 * IDLE, then FETCHING, then FINISHED on success; a failure returns the state to IDLE.
	 */
	enum FetchState {
		IDLE, FETCHING, FINISHED
	}

	/**
	 * 数据请求事件类型
	 */
	public interface EventType {

		/**
		 * 未登陆
		 */
		int NOT_LOGIN = -1;

		int DEFAULT = 0;

		/**
		 * 登录
		 */
		int LOGIN = 1;

		/**
		 * 媒体流
		 */
		int DO_MEDIA = 2;

		/**
		 * 打点信息
		 */
		int DO_DOT = 3;

		/**
		 * 获取分层接口地址
		 */
		int DO_RULE_ADDRESS = 4;

		/**
		 * 分层规则
		 */
		int DO_RULE = 5;

		/**
		 * 第一层规则数据获取
		 */
		int DO_META_DATA = 6;

		int AUTO_CONFIGURE = 7;

		/**
		 * 获取第一层数据广播
		 */
		int DO_META_DATA_BROADCAST = 61;

		/**
		 * 获取第一层数据聊天
		 */
		int DO_META_DATA_CHAT = 62;

		/**
		 * 获取第一层数据qa
		 */
		int DO_META_DATA_QA = 63;

		/**
		 * 获取第一层数据practice
		 */
		int DO_META_DATA_PRACTICE = 64;

		/**
		 * 获取第一层数据pages
		 */
		int DO_META_DATE_PAGE = 65;

		/**
		 * 获取第一层数据animaton
		 */
		int DO_META_DATE_ANIMATION = 66;

		/**
		 * 获取第一层数据draw
		 */
		int DO_META_DATE_DRAW = 66;

		/**
		 * 拉取媒体流
		 */
		int FETCH_MEDIA = 201;

		/**
		 * 拉取打点信息
		 */
		int FETCH_DOT = 301;

		/**
		 * 拉取接口地址
		 */
		int FETCH_RULE_ADDRESS = 401;

		/**
		 * 拉取分层规则
		 */
		int FETCH_RULE = 501;

		/**
		 * 拉取第一层元数据
		 */
		int FETCH_META_DATE_BROADCAST = 601;
		int FETCH_META_DATE_CHAT = 602;
		int FETCH_META_DATE_QA = 603;
		int FETCH_META_DATE_PRACTICE = 604;
		int FETCH_META_DATE_PAGE = 605;
		int FETCH_META_DATE_DRAW = 606;
		int FETCH_META_DATE_ANIMATION = 607;
	}

	/**
	 * type holds an EventType constant. code and msg carry the request's result code and message.
	 */
	public static class Response {
		public int type;
		public boolean isSuccess;
		public int code;
		public String msg = "";

		public Response(int type, boolean isSuccess, int code, String msg) {
			this.code = code;
			this.msg = msg;
			this.isSuccess = isSuccess;
			this.type = type;
		}

		@Override
		public String toString() {
			return " Response{" + "type=" + type + ", isSuccess=" + isSuccess
					+ ", code=" + code + ", msg='" + msg + '\'' + '}';
		}

		/**
		 * Leaves code at 0 and msg empty.
		 */
		public Response(int type, boolean isSuccess) {
			this.type = type;
			this.isSuccess = isSuccess;
		}
	}

	// /////////////////////////////数据缓存接口-end//////////////////////////////

	// /////////////////////////////取消请求接口-begin//////////////////////////////
	public void releaseReplay() {
		// Each request is cancelled and its reference dropped. metaDataApi is cancelled but kept,
		// so the fetch getters still read from it afterwards.
		if (loginRequest != null) {
			loginRequest.cancleRequest();
			loginRequest = null;
		}
		if (mediaRequest != null) {
			mediaRequest.cancleRequest();
			mediaRequest = null;
		}
		if (contentRoleRequest != null) {
			contentRoleRequest.cancleRequest();
			contentRoleRequest = null;
		}
		if (dotRequest != null) {
			dotRequest.cancleRequest();
			dotRequest = null;
		}
		if (metaDataApi != null) {
			metaDataApi.cancelRequest();
		}
	}

	// /////////////////////////////取消请求接口-end//////////////////////////////

	// /////////////////////////////更新数据接口说明-begin//////////////////////////////
	private long lastPlayTime = -1;
	/**
	 * Forward-only cursors into pagesCache, animationCache and drawCache. lastPlayTime starts at
	 * -1, so the first update never looks like a seek backward.
	 */
	private int pageIndex, animationIndex, drawIndex;
	private ArrayList<ReplayStaticPageInfo> pagesCache;
	private List<ReplayStaticPageAnimation> animationCache;
	private List<ReplayDrawData> drawCache;
	private ReplayStaticPageInfo currentPage;

	/**
	 * 更新分段要展示的数据
	 * 
	 * @param time
	 * @param dataCallBack
	 */
	public synchronized void dataEngineUpdatePlayTime(long time,
			DataCallBack dataCallBack) {
		// Pages must be handled first. showDocAnimation compares against currentPage, and
		// showDraws loads the strokes of currentPage after a page change has cleared drawCache.
		showDocPages(time, dataCallBack);
		showDocAnimation(time, dataCallBack);
		showDraws(time, dataCallBack);
	}

	/**
	 * 展示文档相关数据
	 */
	public void showDocPages(long playFragmentTime, DataCallBack dataCallBack) {
		// Because of this gate, pagesCache is fetched only after the list exists. It is then
		// fetched once and never reloaded.
		if (!pagesLoaded) {
			return;
		}
		// A time earlier than the last call means a seek backward. The cursors only move forward,
		// so all of them restart at zero and currentPage is cleared so that the page is announced
		// again.
		if (lastPlayTime > playFragmentTime) {

			currentPage = null;
			pageIndex = 0;
			animationIndex = 0;
			drawIndex = 0;
		}
		lastPlayTime = playFragmentTime;
		if (pagesCache == null) {
			pagesCache = fetchReplayPagesList();
		}

		ReplayStaticPageInfo newPageInfo = null;
		for (ListIterator<ReplayStaticPageInfo> iterator = pagesCache
				.listIterator(pageIndex); iterator.hasNext();) {
			ReplayStaticPageInfo pageInfo = iterator.next();
			// At time 0 the first page at the cursor wins. Otherwise, the loop keeps the last page
			// whose time is strictly below the playback time, and pageIndex moves to that page.
			// Example: pages at 0, 10 and 20 with time 15 pick the page at 10 and set pageIndex to
			// 1. A time of exactly 10 would still pick the page at 0.
			if (playFragmentTime == 0 || playFragmentTime > pageInfo.getTime()) {
				if (playFragmentTime == 0) {
					newPageInfo = pageInfo;
					break;
				} else {
					if (iterator.hasPrevious()) {
						pageIndex = iterator.previousIndex();
					}
					newPageInfo = pageInfo;
				}
			}
		}
		// This is an identity check, so ticks that stay on the same page do not repeat the
		// callback. Clearing drawCache and drawIndex makes showDraws load the new page's strokes
		// on its next run.
		if (newPageInfo != null && newPageInfo != currentPage) {
			currentPage = newPageInfo;
			dataCallBack.dataEngineDidFetchPageDataAtTime(playFragmentTime, newPageInfo);
			//如果metadataState是已加载完成的，那么重置drawCache和drawIndex
			if (metaDataState == FetchState.FINISHED) {
				drawCache = null;
				drawIndex = 0;
			}
		}
	}

	// 展示动画数据，当前页不匹配时不回调
	public void showDocAnimation(long playFragmentTime, DataCallBack dataCallBack) {
		// The list is reloaded when empty as well as when null, so a list fetched before the
		// metadata arrived is tried again on each tick.
		if (animationCache == null || animationCache.isEmpty()) {
			animationCache = fetchReplayAnimation();
		}

		ReplayStaticPageAnimation newAnimationInfo = null;
		ListIterator<ReplayStaticPageAnimation> iterator = null;
		for (iterator = animationCache.listIterator(animationIndex); iterator
				.hasNext();) {
			ReplayStaticPageAnimation animationInfo = iterator.next();
			// This uses the same strictly-earlier scan as pages, with no special case for time 0,
			// and animationIndex moves to the chosen animation.
			if (playFragmentTime > animationInfo.getTime()) {
				if (iterator.hasPrevious()) {
					animationIndex = iterator.previousIndex();
				}
				newAnimationInfo = animationInfo;
			}
		}
		// An animation is delivered only when it belongs to the current document and page number,
		// or when there is no current page. There is no change check, so the same animation is
		// delivered again on every tick while it remains the latest.
		if (newAnimationInfo != null) {
			ReplayStaticPageInfo info = currentPage;
			if (info != null) {
				String docId = info.getDocId();
				int pNum = info.getPageNum();
				if (!docId.equals(newAnimationInfo.getDocId())
						|| pNum != newAnimationInfo.getPageNum()) {
					return;
				}
			}
			dataCallBack.dataEngineDidFetchAnimationDataAtTime(playFragmentTime, newAnimationInfo);
		}
	}

	/**
	 * 展示画笔数据
	 * 
	 * @param playTime
	 */
	public void showDraws(long playTime, DataCallBack dataCallBack) {
		// Strokes are only shown once the metadata has finished loading and a page is current.
		if (metaDataState != FetchState.FINISHED) {
			return;
		}
		if (currentPage == null) {
			ELog.i(TAG, "showDraws null,currentPageInfo is null");
			return;
		}
		// Loaded lazily once per page and merged with global strokes, so the merge runs only when
		// the page changes or after resetPage.
		if (drawCache == null) {
			drawCache = fetchReplayDrawDatas(currentPage.getDocId(), currentPage.getPageNum());
			// 校正draw数据，增加global数据，以处理某些特殊情况
			mergeGlobalDraws(drawCache);
		}
		ArrayList<ReplayDrawData> newDrawList = new ArrayList<ReplayDrawData>();
		ListIterator<ReplayDrawData> iterator = null;
		for (iterator = drawCache.listIterator(drawIndex); iterator.hasNext();) {
			ReplayDrawData drawData = iterator.next();
			// Unlike pages, a stroke exactly at playTime is included. drawIndex moves past each
			// delivered stroke, so each stroke is sent once until a seek backward resets the
			// cursor.
			if (drawData.getTime() <= playTime) {
				newDrawList.add(drawData);
				drawIndex = iterator.nextIndex();
				// Large catch-ups are sent in batches of 3001 strokes. Example: 7000 due strokes
				// arrive as 3001, 3001 and 998.
				if (newDrawList.size() > 3000) {
					dataCallBack.dataEngineDidFetchDrawDataAtTime(playTime, newDrawList);
					newDrawList = new ArrayList<ReplayDrawData>();
				}
			} else {
				// This leaves drawIndex on the first stroke that is not yet due. Example: strokes
				// at 5, 8 and 12 with time 10 deliver 5 and 8, and the next call starts at 12.
				if (iterator.hasPrevious()) {
					drawIndex = iterator.previousIndex();
				}
				break;
			}
		}
		if (newDrawList.size() > 0) {
			dataCallBack.dataEngineDidFetchDrawDataAtTime(playTime, newDrawList);
		}
	}

	/**
	 * Cleared after the first check that finds no global strokes, so later page loads skip the
	 * merge until replayPrepare sets it back to true.
	 */
	private boolean needMergeGlobal = true;

	/**
	 * Edits drawDatas in place, and the list must already be sorted by time. An empty page returns
	 * without changing needMergeGlobal.
	 */
	private void mergeGlobalDraws(List<ReplayDrawData> drawDatas) {
		if (needMergeGlobal) {
			if (drawDatas.size() == 0) {
				return;
			}
			List<ReplayDrawData> globalDrawDatas = fetchReplayGlobalList();
			int index = 0;
			int globalSize = 0;
			boolean hasGlobal = false;
			if (globalDrawDatas != null && globalDrawDatas.size() > 0) {
				hasGlobal = true;
				globalSize = globalDrawDatas.size();
			}
			// 根据是否有global数据来更新needMergeGlobal变量，避免频繁判断
			needMergeGlobal = hasGlobal;
			if (hasGlobal) {
				// Example: page strokes at 15 and 40 with global strokes starting at 50 need
				// nothing added.
				if (drawDatas.get(drawDatas.size()-1).getTime() < globalDrawDatas.get(0).getTime()) {
					// 所有global数据都在当前画笔数据之后，不需要处理
					return;
				}
				// Example: page strokes at 50 to 80 with global strokes at 10, 20 and 30 get only
				// the global stroke at 30 placed at the front.
				if (drawDatas.get(0).getTime() > globalDrawDatas.get(globalSize-1).getTime()) {
					// global数据都比当前画笔数据要早，取最后1条数据就可以了
					drawDatas.add(0, globalDrawDatas.get(globalSize-1));
				} else {
					// Overlapping case: every global stroke strictly before the page's last stroke
					// is appended, then the list is re-sorted. Example: page strokes 15 and 40
					// with globals 10, 30 and 50 become 10, 15, 30, 40.
					for (; index < globalDrawDatas.size(); index++) {
						ReplayDrawData globalDrawData = globalDrawDatas.get(index);
						if (globalDrawData.getTime() < drawDatas.get(drawDatas.size() - 1).getTime()) {
							drawDatas.add(globalDrawData);
						}
					}
					// Collections.sort is stable, so at equal times the page's own strokes stay
					// ahead of the appended global strokes.
					Collections.sort(drawDatas, new Comparator() {
						@Override
						public int compare(Object o1, Object o2) {
							return compareDraw((ReplayDrawData) o1, (ReplayDrawData) o2);
						}

						public int compareDraw(ReplayDrawData o1, ReplayDrawData o2) {
							return o1.getTime() - o2.getTime();
						}
					});
				}
			}
		}
	}

	/**
	 * 重置page
	 */
	public void resetPage() {
		// pageIndex is not touched, so the next tick rescans from its cursor, re-announces the
		// page it finds and reloads that page's strokes.
		currentPage = null;
		drawCache = null;
		drawIndex = 0;
	}
	
	/**
	 * callback must be non-null whenever it rejects, since it is called directly. Both checks
	 * report the same NOT_LOGIN response and differ only in their log text.
	 */
	private boolean rejectIfNotLogin(final Callback<Response> callback) {
		if (loginInfo == null) {
			ELog.e(TAG, "doGetMediaInfo error,not call replayPrepare ");
			callback.onResult(new Response(EventType.NOT_LOGIN, false,
					ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
			return true;
		}
		if (loginResponse == null) {
			ELog.e(TAG, "doGetMediaInfo error,not call doLogin ");
			callback.onResult(new Response(EventType.NOT_LOGIN, false,
					ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
			return true;
		}
		return false;
	}

	/**
	 * Set on login success. replayPrepare does not clear roomId or sessionId, but it nulls
	 * loginResponse, so no request can use them before the next login.
	 */
	private String roomId;

	private String sessionId;

}
