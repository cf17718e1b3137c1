/*
 * Abstract base for easing curves, each mapping a progress value through doing.
 */
package lib.system.Texture;

public abstract class Easing{ 
    public Easing(){ }
    public abstract float doing( float current_progress );
}
