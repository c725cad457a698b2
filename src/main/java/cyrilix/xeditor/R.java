package cyrilix.xeditor;

public final class R {

    public static final class string {
    }
    
    public static final class drawable {
    }
    
    public static final class color {
    }
    
         
}
