// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private static final String NO_RTC = "WebRTC is not available on this device";
    private final Observer observer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MediaStream> localStreams = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public void createOffer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onCreateFailure(NO_RTC);
            }
        });
    }

    public void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        // An answer fails the same way as an offer, through onCreateFailure, so no answer is ever
        // produced.
        createOffer(sdpObserver, constraints);
    }

    public void setLocalDescription(final SdpObserver sdpObserver, SessionDescription sdp) {
        // The description is kept even though onSetFailure follows, so getLocalDescription returns
        // it, where WebRTC leaves a rejected description unset.
        localDescription = sdp;
        handler.post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onSetFailure(NO_RTC);
            }
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, SessionDescription sdp) {
        // As with the local side, getRemoteDescription returns this description despite the
        // failure report.
        remoteDescription = sdp;
        handler.post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onSetFailure(NO_RTC);
            }
        });
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // This is always false and nothing is stored, where WebRTC returns true when the candidate
        // is added.
        return false;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        localStreams.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                observer.onIceConnectionChange(IceConnectionState.CLOSED);
            }
        });
    }

    public void dispose() {
        close();
    }
}
