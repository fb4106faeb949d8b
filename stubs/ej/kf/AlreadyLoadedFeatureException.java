// Stands in for the Kernel's AlreadyLoadedFeatureException.
package ej.kf;

public class AlreadyLoadedFeatureException extends Exception {
}
