/*
 * Immutable holder of the score that APIService reads from data.score in a successful reply;
 * toString prints only that score.
 */
package com.dallerio.facecheck.model;

/**
 * How closely a face picture matches the person of a name and ID number, 0 to 100.
 */
public class LivenessVsIdcardResult {

    private final double score;

    public LivenessVsIdcardResult(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "LivenessVsIdcardResult{score=" + score + "}";
    }
}
