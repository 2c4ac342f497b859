import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.provider.quot.QUOTProvider;
import com.solrevik.rtq.provider.quot.QuotHeader;
import com.solrevik.rtq.provider.quot.QuotRecord;

/**
 * Example: quotes codes from the RTQ web service. Arguments: the subtype (SRSP, SDSP or SRFP),
 * then the codes.
 */
public class QuoteExample {

	public static void main(String[] args) {
		QuotHeader header = new QuotHeader();
		header.Type = "QUOT";
		header.SubType = args[0];
		for (int i = 1; i < args.length; i++)
			header.Code.add(args[i]);
		try {
			QuotRecord[] records = (QuotRecord[]) new QUOTProvider().processReqMessage(header);
			for (int i = 0; i < records.length; i++) {
				System.out.println(records[i].Code + "\t" + records[i].Name + "\t" + records[i].Price
						+ "\t" + records[i].Change + "\t" + records[i].PctChange + "%\tstatus "
						+ records[i].Status);
			}
		} catch (ErrorMsgException e) {
			System.out.println(e.getMessage());
		}
	}
}
