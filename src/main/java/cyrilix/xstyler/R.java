package cyrilix.xstyler;

public final class R {
         
}
