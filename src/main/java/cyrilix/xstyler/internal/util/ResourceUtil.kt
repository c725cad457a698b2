package cyrilix.xstyler.internal.util
