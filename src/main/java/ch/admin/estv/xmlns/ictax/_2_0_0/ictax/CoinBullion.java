package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlType;

/** Java class for coinBullion complex type: a coin or bullion. */
@XmlType(name = "coinBullion")
public class CoinBullion extends Security {
}
