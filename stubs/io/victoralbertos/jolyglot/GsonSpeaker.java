// Stand-in for Jolyglot's GsonSpeaker: RxCache's JSON speaker (the stand-in cache keeps entries in memory).
package io.victoralbertos.jolyglot;

public class GsonSpeaker {
}
