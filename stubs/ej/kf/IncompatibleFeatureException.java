// Stands in for the Kernel's IncompatibleFeatureException.
package ej.kf;

public class IncompatibleFeatureException extends Exception {
}
