/*
 * Simulates a damped spring pulling position toward target, stepped by explicit Euler integration
 * in advance. Each setter stamps lastTime, so the next advance measures elapsed time from the
 * latest change.
 */
package com.galvimex.utils.anims;


public final class SpringAnimator {

	private float position;
	
	private float velocity;
	
	private float target;
	
	private float stiffness;
	
	private float damping;
	
	private long lastTime;
	
	public SpringAnimator(float stiffness) {
		this.stiffness = stiffness;
		// Gives a damping ratio of 0.7 for unit mass, so the spring slightly overshoots. Stiffness
		// 100 yields damping 14.
		damping = 1.4f * (float) Math.sqrt(stiffness);
	}
	
	public final void setPosition(float position, long time) {
        this.position = position;
        lastTime = time;
    }
	
	public final void setVelocity(float velocity, long time) {
        this.velocity = velocity;
        lastTime = time;
    }

	public final void setTarget(float target, long time) {
        this.target = target;
        lastTime = time;
    }

	public final void advance(long time) {
        // Clamping to 50 ms stops a long frame gap from causing one huge, unstable step.
        final long dt = Math.min(time - lastTime, 50);
        float ftime = dt / 1000.0f;
        velocity += ((position - target) * -stiffness - damping * velocity) * ftime;
        position += velocity * ftime;
        lastTime = time;
    }

	public final boolean isSettled() {
        return Math.abs(velocity) < 0.01f && (target - position) < 0.01f;
    }

	public final float getPosition() {
        return position;
    }
}
