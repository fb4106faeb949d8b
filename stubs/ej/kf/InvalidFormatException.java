// Stands in for the Kernel's InvalidFormatException.
package ej.kf;

public class InvalidFormatException extends Exception {
}
