/*
 * Immutable event for the end of a co-host link. A single flag tells which side receives it.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

/**
 * 连麦结束 (主播离开房间等): spectator 为 true 时, 收到事件的一方是连麦的观众。
 */
public class LiveEndMikeEvent {
    private final boolean spectator;

    public LiveEndMikeEvent(boolean spectator) {
        this.spectator = spectator;
    }

    public boolean isSpectator() {
        return spectator;
    }
}
