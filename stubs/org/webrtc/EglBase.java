// Stand-in for the WebRTC library (org.webrtc), a native media engine that no registry here serves
// and that is not rebuilt: the shared GL context renderers are initialised with.
package org.webrtc;

public interface EglBase {

    interface Context {
    }
}
