/*
 * Immutable x, y position with value equality, built from int or short coordinates.
 */
package gif.model;

public final class Point {
    private final int x;
    private final int y;
    
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Short inputs are sign-extended, so 0xFFFF becomes -1.
     */
    public Point(short x, short y) {
        this((int) x, (int) y);
    }
    
    public final int getX() {
        return x;
    }
    
    public final int getY() {
        return y;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Point) {
                Point other = (Point) o;
                if (x == other.x && y == other.y) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Point(0,31) and Point(1,0) both hash to 31, and equals still tells them apart.
        return x * 31 + y;
    }
    
    @Override
    public String toString() {
        return "Point(x=" + x + ", y=" + y + ")";
    }
}
